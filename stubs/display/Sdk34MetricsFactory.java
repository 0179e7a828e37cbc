// Stand-in for androidx's WindowInsetsCompat builder for API 34 and later.
package display;

public class Sdk34MetricsFactory extends Sdk31MetricsFactory {
}
