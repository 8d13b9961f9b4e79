// Stand-in for Minecraft's Component: chat text.
package net.minecraft.network.chat;

import java.util.function.BiConsumer;

import net.minecraft.ChatFormatting;

public interface Component {
    String getString();

    /** Host: hands each run of text with its colour, null where the caller's colour applies. */
    void visit(BiConsumer<String, ChatFormatting> output, ChatFormatting inherited);

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
