// Stand-in for Luban (top.zibin.luban), written for this build; not the library's code.
package top.zibin.luban;

/**
 * Decides whether the image at path is compressed; false hands it on unchanged.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
