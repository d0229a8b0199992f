/*
 * Plain holder pairing an integer size with a type string; the setters store values as given, with
 * no checks.
 */
package com.pelmetor.android.font.free.gothic.activity;

public class Bean {
	private int size;
	private String type; //字体文件在assets中的路径

	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
