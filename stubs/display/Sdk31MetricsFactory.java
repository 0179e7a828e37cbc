// Stand-in for androidx's WindowInsetsCompat builder for API 31 and later.
package display;

public class Sdk31MetricsFactory extends Sdk30MetricsFactory {
}
