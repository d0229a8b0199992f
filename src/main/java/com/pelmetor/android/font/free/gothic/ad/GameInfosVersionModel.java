/*
 * Holds two groups of strings: an update download path, and five fields describing one recommended
 * app. Every setter stores its value unchecked, and a field that is never set stays null.
 */
package com.pelmetor.android.font.free.gothic.ad;

public class GameInfosVersionModel {
	private String updatePath; //新版本的下载地址
	private String ntTitle, ntMsg, picPath, ntPath, ntId; //推荐应用的标题、介绍、图标、地址、包名

	public String getUpdatePath() {
		return updatePath;
	}
	public void setUpdatePath(String updatePath) {
		this.updatePath = updatePath;
	}
	public String getNtTitle() {
		return ntTitle;
	}
	public void setNtTitle(String ntTitle) {
		this.ntTitle = ntTitle;
	}
	public String getNtMsg() {
		return ntMsg;
	}
	public void setNtMsg(String ntMsg) {
		this.ntMsg = ntMsg;
	}
	public String getPicPath() {
		return picPath;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	public String getNtPath() {
		return ntPath;
	}
	public void setNtPath(String ntPath) {
		this.ntPath = ntPath;
	}
	public String getNtId() {
		return ntId;
	}
	public void setNtId(String ntId) {
		this.ntId = ntId;
	}
}
