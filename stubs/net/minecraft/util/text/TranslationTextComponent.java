// Stand-in for Minecraft 1.16.5: a text given by a translation key, with text and components appended.
package net.minecraft.util.text;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TranslationTextComponent implements ITextComponent {
    /** English texts by namespace, read as a client does from assets/NAMESPACE/lang/en_us.json. */
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String key;
    private final List<ITextComponent> siblings = new ArrayList<>();
    private final Set<TextFormatting> style = EnumSet.noneOf(TextFormatting.class);

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    public TranslationTextComponent func_240699_a_(TextFormatting formatting) {
        style.add(formatting);
        return this;
    }

    public TranslationTextComponent func_240702_b_(String text) {
        return func_230529_a_(() -> text);
    }

    public TranslationTextComponent func_230529_a_(ITextComponent component) {
        siblings.add(component);
        return this;
    }

    /** The key's text (the key itself where no language file has it), then what was appended. */
    @Override
    public String getString() {
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        StringBuilder text = new StringBuilder(LANGUAGES.computeIfAbsent(namespace, TranslationTextComponent::load).getOrDefault(key, key));
        for (ITextComponent sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    private static Map<String, String> load(String namespace) {
        InputStream in = TranslationTextComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) {
            return Collections.emptyMap();
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
