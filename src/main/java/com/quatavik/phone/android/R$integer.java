/*
 * Holds seven integer-resource IDs with type byte 0x0b, from 0x7f0b0000 to 0x7f0b0006. Each field
 * is an ID rather than the number itself, which is read through Resources.getInteger.
 */
package com.quatavik.phone.android;

/**
 * 项目资源文件
 */
public final class R$integer {
    public static final int config_activity_animation_time=0x7f0b0000;
    public static final int default_circle_indicator_orientation=0x7f0b0001;
    public static final int default_title_indicator_footer_indicator_style=0x7f0b0002;
    public static final int default_title_indicator_line_position=0x7f0b0003;
    public static final int default_underline_indicator_fade_delay=0x7f0b0004;
    public static final int default_underline_indicator_fade_length=0x7f0b0005;
    public static final int price_max_length=0x7f0b0006;
}
