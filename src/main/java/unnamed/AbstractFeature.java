package unnamed;

/**
 * 抽象功能
 */
public abstract class AbstractFeature implements ChannelIdResolver {
}
