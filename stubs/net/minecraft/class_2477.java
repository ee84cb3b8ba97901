/** Stand-in for Minecraft's Language (class_2477): the en_us strings of every assets/<namespace>/lang/en_us.json on the classpath. */
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class class_2477 {
	private static class_2477 instance;
	private final Map<String, String> translations = new HashMap<>();

	private class_2477() {
		try {
			// Only en_us is read here; Minecraft's client loads the selected language over en_us
			// through its resource manager.
			Enumeration<URL> roots = class_2477.class.getClassLoader().getResources("assets");
			while (roots.hasMoreElements()) {
				File[] namespaces = new File(roots.nextElement().toURI()).listFiles();
				for (File namespace : namespaces == null ? new File[0] : namespaces) {
					File lang = new File(namespace, "lang/en_us.json");
					if (lang.isFile()) {
						translations.putAll(new Gson().<Map<String, String>>fromJson(Files.readString(lang.toPath()),
								new TypeToken<Map<String, String>>() {}.getType()));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	public static class_2477 getInstance() {
		if (instance == null) instance = new class_2477();
		return instance;
	}

	/** The translation, or the key itself where there is none. */
	public String get(String key) {
		return translations.getOrDefault(key, key);
	}
}
