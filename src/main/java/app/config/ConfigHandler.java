package app.config;

/**
 * Marks a provider of the asset-pack configuration.
 */
public interface ConfigHandler {
}
