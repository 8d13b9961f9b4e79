// Stand-in for Minecraft's ChatFormatting: the two colours the mod's config screen uses.
package net.minecraft;

public enum ChatFormatting {
    GREEN(0x55FF55), RED(0xFF5555);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
