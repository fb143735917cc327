package body;

import java.io.IOException;

import okio.BufferedSource;

/**
 * 数据来源
 * 实现这个类需要实现 {@link #getSource()} 方法，并返回一个{@link BufferedSource}作为数据的来源
 */
public interface BodySource {
    /**
     * 返回数据来源
     */
     BufferedSource getSource() throws IOException;

    /**
     * 关闭数据来源
     */
     void close();
}
