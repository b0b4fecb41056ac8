package cn.garnera.lib;

/**
 * R资源定义
 *
 */
public final class R {

    /**
     * 属性资源定义.
     */
    public static final class attr {

        /* 以下定义均由工具自动生成，请勿修改！ */

        /**
         * 虚线颜色
         */
        public static final int dlvColor = 0x7f010027;
        /**
         * DashLineView自定义属性-线条宽度
         */
        public static final int dlvLineWidth = 0x7f010028;
        /**
         * DashLineView自定义属性-线段间隔
         */
        public static final int dlvSpaceWidth = 0x7f010029;
    }

    /**
     * Id资源定义.
     */
    public static final class id {

        /*以下定义均由工具自动生成，请勿修改！*/

        /**
         * 图片加载task id
         */
        public static final int imageloader_task_id = 0x7f0f0009;
    }

    /**
     * 颜色定义.
     */
    public static final class color {

        /* 以下定义均由工具自动生成，请勿修改！ */

        /**
         * 黑色
         */
        public static final int black = 0x7f0e0013;
        /**
         * 蓝色
         */
        public static final int blue = 0x7f0e0014;
        /**
         * 透明
         */
        public static final int full_transparent = 0x7f0e0023;
        /**
         * 金色
         */
        public static final int gold = 0x7f0e0024;
        /**
         * 灰色
         */
        public static final int gray = 0x7f0e0025;
        /**
         * 暗黑灰色
         */
        public static final int grayslate = 0x7f0e0028;
        /**
         * 白灰色
         */
        public static final int graywhite = 0x7f0e0029;
        /**
         * 绿色
         */
        public static final int green = 0x7f0e002a;
        /**
         * 半透明
         */
        public static final int half_transparent = 0x7f0e002b;
        /**
         * 柠檬黄
         */
        public static final int lemonyellow = 0x7f0e0033;
        /**
         * 淡蓝色
         */
        public static final int lightblue = 0x7f0e0034;
        /**
         * 橙色
         */
        public static final int orange = 0x7f0e004b;
        /**
         * 粉红色
         */
        public static final int pink = 0x7f0e004c;
        /**
         * 紫色
         */
        public static final int purple = 0x7f0e0054;
        /**
         * 红色
         */
        public static final int red = 0x7f0e0055;
        /**
         * 分割线颜色
         */
        public static final int stroke = 0x7f0e0061;
        /**
         * 白色
         */
        public static final int white = 0x7f0e006c;
        /**
         * 黄色
         */
        public static final int yellow = 0x7f0e006d;
    }

    /**
     * 尺寸定义.
     */
    public static final class dimen {

        /*以下定义均由工具自动生成，请勿修改！*/

        /**
         * dp尺寸定义，DP单位
         */
        public static final int dp_10 = 0x7f080050;
        public static final int dp_11 = 0x7f080051;
        public static final int dp_12 = 0x7f080052;
        public static final int dp_13 = 0x7f080053;
        public static final int dp_14 = 0x7f080054;
        public static final int dp_15 = 0x7f080055;
        public static final int dp_16 = 0x7f080056;
        public static final int dp_17 = 0x7f080057;
        public static final int dp_18 = 0x7f080058;
        public static final int dp_19 = 0x7f080059;
        public static final int dp_20 = 0x7f08005a;
        public static final int dp_21 = 0x7f08005b;
        public static final int dp_22 = 0x7f08005c;
        /**
         * sp尺寸定义，SP单位
         */
        public static final int sp_10 = 0x7f08006f;
        public static final int sp_11 = 0x7f080070;
        public static final int sp_12 = 0x7f080071;
        public static final int sp_13 = 0x7f080072;
        public static final int sp_14 = 0x7f080073;
        public static final int sp_14_5 = 0x7f080074;
        public static final int sp_15 = 0x7f080075;
        public static final int sp_16 = 0x7f080076;
        public static final int sp_17 = 0x7f080077;
        public static final int sp_18 = 0x7f080078;
        public static final int sp_19 = 0x7f080079;
        public static final int sp_20 = 0x7f08007a;
        public static final int sp_21 = 0x7f08007b;
        public static final int sp_22 = 0x7f08007c;
        public static final int sp_9 = 0x7f08007d;
    }

    /**
     * 可定制的属性定义.
     */
    public static final class styleable {

        /*以下定义均由工具自动生成，请勿修改！*/

        /**
         * 控件的自定义属性
         */
        public static final int[] DashLineView = {0x7f010027, 0x7f010028, 0x7f010029};
        /**
         * <p>This symbol is the offset where the {@link cn.garnera.lib.R.attr#dlvColor}
         * attribute's value can be found in the {@link #DashLineView} array.
         * <p>虚线颜色
         */
        public static final int DashLineView_dlvColor = 0;
        /**
         * <p>This symbol is the offset where the {@link cn.garnera.lib.R.attr#dlvLineWidth}
         * attribute's value can be found in the {@link #DashLineView} array.
         * <p>DashLineView自定义属性-线条宽度
         */
        public static final int DashLineView_dlvLineWidth = 1;
        /**
         * <p>This symbol is the offset where the {@link cn.garnera.lib.R.attr#dlvSpaceWidth}
         * attribute's value can be found in the {@link #DashLineView} array.
         * <p>DashLineView自定义属性-线段间隔
         */
        public static final int DashLineView_dlvSpaceWidth = 2;
    }
}
