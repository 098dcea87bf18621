package app.assetpack;

/**
 * The asset-pack service a ConfigProvider hands out.
 */
public interface PackService {
}
