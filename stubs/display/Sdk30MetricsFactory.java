// Stand-in for androidx's WindowInsetsCompat builder for API 30 and later.
package display;

public class Sdk30MetricsFactory extends Sdk29MetricsFactory {
}
