// Stand-in for Minecraft 1.16.5: a text given by a translation key, with text and components appended.
package net.minecraft.util.text;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranslationTextComponent implements ITextComponent {
    /** English texts by namespace, from assets/NAMESPACE/lang/en_us.json. */
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String key;
    private final List<ITextComponent> siblings = new ArrayList<>();

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    public TranslationTextComponent func_240699_a_(TextFormatting formatting) {
        // The formatting is ignored here; Minecraft merges it into the style.
        return this;
    }

    public TranslationTextComponent func_240702_b_(String text) {
        return func_230529_a_(() -> text);
    }

    public TranslationTextComponent func_230529_a_(ITextComponent component) {
        siblings.add(component);
        return this;
    }

    @Override
    public String getString() {
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        // Texts come from a per-namespace map chosen by the key's second segment here; Minecraft
        // keeps one language map for all keys.
        StringBuilder text = new StringBuilder(LANGUAGES.computeIfAbsent(namespace, TranslationTextComponent::load).getOrDefault(key, key));
        for (ITextComponent sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> load(String namespace) {
        InputStream in = TranslationTextComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        return in == null ? Collections.emptyMap() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
    }
}
