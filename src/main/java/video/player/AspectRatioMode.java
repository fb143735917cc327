package video.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频比例常量值
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AspectRatioMode {
    /**
     * 默认比例，适配窗口（上下或者左右有黑边）
     */
    int ASPECT_RATIO_DEFAULT = 0;
    /**
     * 保持比例填满窗口，超出部分裁剪
     */
    int ASPECT_RATIO_FILL_PARENT = 1;
    /**
     * 原始视频尺寸，不超过窗口大小
     */
    int ASPECT_RATIO_ORIGINAL = 2;
    /**
     * 直接使用父布局给出的测量值，视频有可能变形
     */
    int ASPECT_RATIO_MATCH_PARENT = 3;
    /**
     * 按16:9的比例适配窗口
     */
    int ASPECT_RATIO_16_9 = 4;
    /**
     * 按4:3的比例适配窗口
     */
    int ASPECT_RATIO_4_3 = 5;
}
