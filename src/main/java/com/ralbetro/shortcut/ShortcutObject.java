package com.ralbetro.shortcut;

/**One shortcut of the list: its id, its drawables, its name and the preference key that shows it*/
public class ShortcutObject {

	private int shortcutIndex;
	private int selectorResource;
	private int iconResource;
	private int nameResource;
	private String preferenceName;

	public ShortcutObject(int shortcutIndex, int selectorResource, int iconResource, int nameResource, String preferenceName) {
		this.shortcutIndex = shortcutIndex;
		this.selectorResource = selectorResource;
		this.iconResource = iconResource;
		this.nameResource = nameResource;
		this.preferenceName = preferenceName;
	}

	public int getShortcutIndex() {
		return shortcutIndex;
	}

	public int getSelectorResource() {
		return selectorResource;
	}

	public int getNameResource() {
		return nameResource;
	}

	public String getPreferenceName() {
		return preferenceName;
	}
}
