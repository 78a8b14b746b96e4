// Static helpers that build atlas region names and strings by joining two parts.
package common.util.text.build;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class StringConcat {

    public static AtlasRegion findRegion(StringBuilder sb, String a, String b, TextureAtlas atlas) {
        return atlas.findRegion(concat(sb, a, b));
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    /**
     * Appends to the given builder without clearing it, so earlier content stays: a builder
     * holding "mal3ab" with a "1" and b "Text" returns "mal3ab1Text" and keeps that text.
     */
    public static String concat(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
