// Stand-in for androidx's WindowInsetsCompat builder for API 35 and later.
package display;

public class Sdk35MetricsFactory extends Sdk34MetricsFactory {
}
