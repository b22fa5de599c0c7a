// Stand-in for Lottie's network-cache FileExtension with the GZIP entry that the served Lottie 6.1.0 lacks, used only by
// FileCache's unreached cache methods (cacheFileName, writeToCache, findCachedFile).
package app.cache;

public enum CacheFormat {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    CacheFormat(String extension) {
        this.extension = extension;
    }
}
