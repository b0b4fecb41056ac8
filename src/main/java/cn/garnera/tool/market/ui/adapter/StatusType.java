package cn.garnera.tool.market.ui.adapter;

/**
 * The three section headers of the download list: downloading (A), finished (B) and upgrade (C).
 */
public enum StatusType {
	TYPE_A,
	TYPE_B,
	TYPE_C
}
