// Stand-in for androidx's WindowInsetsCompat builder for API 29 and later.
package display;

public class Sdk29MetricsFactory extends LegacyMetricsFactory {
}
