package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's EditBox: a one-line text field that keeps at most maxLength characters.
 */
public class EditBox extends AbstractWidget {
    private int maxLength = 32;
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    /** Text past the maximum length is cut off. */
    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String getValue() { return value; }

    @Override
    protected String shown() { return "<" + value + ">"; }
}
