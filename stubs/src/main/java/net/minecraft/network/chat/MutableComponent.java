// Stand-in for Minecraft's MutableComponent: text with an optional colour and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        // A later format replaces an earlier one here, whereas Minecraft merges them, so bold then
        // red keeps both.
        this.style = format;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        visit((part, format) -> out.append(part), null);
        return out.toString();
    }

    @Override
    public void visit(BiConsumer<String, ChatFormatting> output, ChatFormatting inherited) {
        ChatFormatting format = style != null ? style : inherited;
        output.accept(text, format);
        siblings.forEach(sibling -> sibling.visit(output, format));
    }
}
