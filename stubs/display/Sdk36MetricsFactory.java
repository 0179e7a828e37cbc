// Stand-in for androidx's WindowInsetsCompat builder for API 36 and later.
package display;

public class Sdk36MetricsFactory extends Sdk35MetricsFactory {
}
