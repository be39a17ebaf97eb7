package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.util.SparseIntArray;

import java.util.HashMap;
import java.util.Map;

public final class EmojiHelper {
    private EmojiHelper() {
    }

    /**
     * Initial capacity only; lookups for missing keys return 0, which the loop treats as "no
     * emoji".
     */
    private static final SparseIntArray emojiByCodePoint = new SparseIntArray(1029);
    private static final SparseIntArray emojiByChar = new SparseIntArray(471);

    /**
     * Returns 0 for every input, so the keycap branches below never extend the span or replace the
     * resource id.
     */
    private static int getVariantCode(int emojiCode) {
        return 0;
    }

    /**
     * Keyed by names like "emoji_1f44d_1f3fb". Only successful lookups are stored, so a pair with
     * no drawable repeats getIdentifier each time it is seen.
     */
    @SuppressWarnings("unchecked")
    private static Map resourceIdCache = new HashMap();

    private static int getEmojiResource(Context context, int codePoint) {
        return emojiByCodePoint.get(codePoint);
    }

    /**
     * Scans the whole text; length -1 means "to the end".
     */
    public static void applyEmojis(Context context, Spannable text, int rectSize, int alignment, int canvasWidth) {
        applyEmojis(context, text, rectSize, alignment, canvasWidth, 0, -1, false
        );
    }

    public static void applyEmojis(Context context, Spannable text, int rectSize, int alignment, int canvasWidth, int startIndex, int length) {
        applyEmojis(context, text, rectSize, alignment, canvasWidth, startIndex, length, false);
    }

    /**
     * All work happens only when overrideExisting is false; with true the text is left untouched.
     */
    public static void applyEmojis(Context context, Spannable text, int rectSize, int alignment, int canvasWidth, int startIndex, int length,
                                   boolean overrideExisting) {
        if (!overrideExisting) {
            int textLength = text.length();
            // Clamps the scan end to the text length. Example: textLength 10, startIndex 2, length
            // 5 gives stopIndex 7; length -1 or 20 gives 10.
            int stopIndex = (length < 0 || length >= textLength - startIndex) ? textLength : startIndex + length;

            // Removes every EmojiSpan in the whole text, not just in [startIndex, stopIndex),
            // before adding new ones.
            EmojiSpan[] spans = text.getSpans(0, textLength, EmojiSpan.class);
            for (int i = 0; i < spans.length; i++) {
                text.removeSpan(spans[i]);
            }

            int spannedChars;
            // spannedChars is always at least 1 when the step ends, because the code point path
            // sets it from Character.charCount, so the loop always advances.
            for (int offset = startIndex; offset < stopIndex; offset += spannedChars) {
                spannedChars = 0;
                int emojiResourceId = 0;
                // Legacy private-use chars are single UTF-16 units, so a hit covers exactly one
                // char.
                char legacyChar = text.charAt(offset);
                if (isPrivateUse(legacyChar)) {
                    emojiResourceId = getLegacyResource(legacyChar);
                    // A private-use char with no table entry leaves the id at 0 and falls through
                    // to the normal code point lookup.
                    spannedChars = emojiResourceId != 0 ? 1 : 0;
                }
                if (emojiResourceId == 0) {
                    // Reads a full code point, so a surrogate pair counts as one emoji of 2 chars.
                    int emojiCode = Character.codePointAt(text, offset);
                    spannedChars = Character.charCount(emojiCode);

                    // Code points up to 0xff (ASCII and Latin-1) are never looked up. They can
                    // still start a two-code-point sequence in the look-ahead below.
                    if (emojiCode > 0xff) {
                        emojiResourceId = getEmojiResource(context, emojiCode);
                    }
                    // Look-ahead stays inside stopIndex; a sequence that crosses the end of the
                    // range is not joined.
                    if (offset + spannedChars < stopIndex) {
                        // Check if next chars is possibly modifying the emoji
                        int followingCode = Character.codePointAt(text, offset + spannedChars);
                        // When 0xfe0f is not followed by a keycap, the span is not extended. The
                        // selector is then scanned on the next pass as its own code point.
                        if (followingCode == 0xfe0f) {
                            // Variant Selector-16
                            int followingCodePointSize = Character.charCount(followingCode);
                            // The keycap must also lie before stopIndex.
                            if (offset + spannedChars + followingCodePointSize < stopIndex) {
                                int nextFollowingCode = Character.codePointAt(text, offset + spannedChars + followingCodePointSize);
                                if (nextFollowingCode == 0x20e3) {
                                    // Variant Selector-16 followed by a keycap
                                    int nextFollowingCodePointSize = Character.charCount(nextFollowingCode);
                                    int variantCode = getVariantCode(emojiCode);
                                    if (variantCode == 0) {
                                        // With no variant found, the selector and keycap sizes
                                        // drop to 0, so the span covers only the base code point.
                                        followingCodePointSize = 0;
                                        nextFollowingCodePointSize = 0;
                                    } else {
                                        emojiResourceId = variantCode;
                                    }
                                    // On a variant hit, the span covers base, selector and keycap
                                    // together. Example: 1 + 1 + 1 = 3 chars for a BMP base.
                                    spannedChars += followingCodePointSize + nextFollowingCodePointSize;
                                }
                            }
                        } else if (followingCode == 0x20e3) {
                            // Combining Enclosing Keycap
                            int nextFollowingCodePointSize = Character.charCount(followingCode);
                            int variantCode = getVariantCode(emojiCode);
                            if (variantCode == 0) {
                                nextFollowingCodePointSize = 0;
                            } else {
                                emojiResourceId = variantCode;
                            }
                            // Adds 0 when no variant was found, leaving the keycap to be scanned
                            // on its own.
                            spannedChars += nextFollowingCodePointSize;
                        } else {
                            // "Look-ahead" to see if this is a composite emoji (emoji sequence)
                            int followingCodePointSize = Character.charCount(followingCode);
                            // toHexString gives lowercase digits with no leading zeros. Example:
                            // 0x1f44d then 0x1f3fb gives "emoji_1f44d_1f3fb".
                            String resourceName = "emoji_" + Integer.toHexString(emojiCode) + "_" + Integer.toHexString(followingCode);
                            int resourceId;
                            if (resourceIdCache.containsKey(resourceName)) {
                                resourceId = (Integer) resourceIdCache.get(resourceName);
                            } else {
                                // Looks the drawable up by name in the application package at run
                                // time, which is why results are cached.
                                resourceId = context.getResources().getIdentifier(resourceName, "drawable", context.getApplicationContext().getPackageName());
                                if (resourceId != 0) {
                                    resourceIdCache.put(resourceName, resourceId);
                                }
                            }
                            if (resourceId == 0) {
                                // No pair drawable: the second code point is not consumed and is
                                // scanned on the next pass.
                                followingCodePointSize = 0;
                            } else {
                                // A pair hit replaces any single-code-point id, even when the base
                                // had none of its own.
                                emojiResourceId = resourceId;
                            }
                            spannedChars += followingCodePointSize;
                        }
                    }
                }
                // Positions with no drawable get no span.
                if (emojiResourceId > 0) {
                    // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span start join the span,
                    // but not text inserted at its end.
                    text.setSpan(new EmojiSpan(context, emojiResourceId, rectSize, alignment, canvasWidth), offset, offset + spannedChars, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Full-text variant; with overrideExisting true nothing is changed.
     */
    public static void applyEmojis(Context context, Spannable text, int rectSize, int alignment, int canvasWidth, boolean overrideExisting) {
        applyEmojis(context, text, rectSize, alignment, canvasWidth, 0, -1, overrideExisting);
    }

    private static boolean isPrivateUse(char c) {
        // True for chars 0xE000 to 0xEFFF. Example: 0xe056 >> 12 is 0xe.
        return (c >> 12) == 0xe;
    }

    private static int getLegacyResource(char c) {
        // Returns 0 for chars with no entry, which the caller reads as "not an emoji".
        return emojiByChar.get(c);
    }

    static {

        // Keys are Unicode code points; the names at the end of each line are the Unicode
        // character names.
        emojiByCodePoint.put(0x1f604, DrawableIds.emoji_1f604); // SMILING FACE WITH OPEN MOUTH AND SMILING EYES
        emojiByCodePoint.put(0x1f603, DrawableIds.emoji_1f603); // SMILING FACE WITH OPEN MOUTH
        emojiByCodePoint.put(0x1f600, DrawableIds.emoji_1f600); // GRINNING FACE
        emojiByCodePoint.put(0x1f60a, DrawableIds.emoji_1f60a); // SMILING FACE WITH SMILING EYES
        emojiByCodePoint.put(0x263a, DrawableIds.emoji_263a); // WHITE SMILING FACE
        emojiByCodePoint.put(0x1f609, DrawableIds.emoji_1f609); // WINKING FACE
        emojiByCodePoint.put(0x1f60d, DrawableIds.emoji_1f60d); // SMILING FACE WITH HEART-SHAPED EYES
        emojiByCodePoint.put(0x1f618, DrawableIds.emoji_1f618); // FACE THROWING A KISS
        emojiByCodePoint.put(0x1f61a, DrawableIds.emoji_1f61a); // KISSING FACE WITH CLOSED EYES
        emojiByCodePoint.put(0x1f617, DrawableIds.emoji_1f617); // KISSING FACE
        emojiByCodePoint.put(0x1f619, DrawableIds.emoji_1f619); // KISSING FACE WITH SMILING EYES
        emojiByCodePoint.put(0x1f61c, DrawableIds.emoji_1f61c); // FACE WITH STUCK-OUT TONGUE AND WINKING EYE
        emojiByCodePoint.put(0x1f61d, DrawableIds.emoji_1f61d); // FACE WITH STUCK-OUT TONGUE AND TIGHTLY-CLOSED EYES
        emojiByCodePoint.put(0x1f61b, DrawableIds.emoji_1f61b); // FACE WITH STUCK-OUT TONGUE
        emojiByCodePoint.put(0x1f633, DrawableIds.emoji_1f633); // FLUSHED FACE
        emojiByCodePoint.put(0x1f601, DrawableIds.emoji_1f601); // GRINNING FACE WITH SMILING EYES
        emojiByCodePoint.put(0x1f614, DrawableIds.emoji_1f614); // PENSIVE FACE
        emojiByCodePoint.put(0x1f60c, DrawableIds.emoji_1f60c); // RELIEVED FACE
        emojiByCodePoint.put(0x1f612, DrawableIds.emoji_1f612); // UNAMUSED FACE
        emojiByCodePoint.put(0x1f61e, DrawableIds.emoji_1f61e); // DISAPPOINTED FACE
        emojiByCodePoint.put(0x1f623, DrawableIds.emoji_1f623); // PERSEVERING FACE
        emojiByCodePoint.put(0x1f622, DrawableIds.emoji_1f622); // CRYING FACE
        emojiByCodePoint.put(0x1f602, DrawableIds.emoji_1f602); // FACE WITH TEARS OF JOY
        emojiByCodePoint.put(0x1f62d, DrawableIds.emoji_1f62d); // LOUDLY CRYING FACE
        emojiByCodePoint.put(0x1f62a, DrawableIds.emoji_1f62a); // SLEEPY FACE
        emojiByCodePoint.put(0x1f625, DrawableIds.emoji_1f625); // DISAPPOINTED BUT RELIEVED FACE
        emojiByCodePoint.put(0x1f630, DrawableIds.emoji_1f630); // FACE WITH OPEN MOUTH AND COLD SWEAT
        emojiByCodePoint.put(0x1f605, DrawableIds.emoji_1f605); // SMILING FACE WITH OPEN MOUTH AND COLD SWEAT
        emojiByCodePoint.put(0x1f613, DrawableIds.emoji_1f613); // FACE WITH COLD SWEAT
        emojiByCodePoint.put(0x1f629, DrawableIds.emoji_1f629); // WEARY FACE
        emojiByCodePoint.put(0x1f62b, DrawableIds.emoji_1f62b); // TIRED FACE
        emojiByCodePoint.put(0x1f628, DrawableIds.emoji_1f628); // FEARFUL FACE
        emojiByCodePoint.put(0x1f631, DrawableIds.emoji_1f631); // FACE SCREAMING IN FEAR
        emojiByCodePoint.put(0x1f620, DrawableIds.emoji_1f620); // ANGRY FACE
        emojiByCodePoint.put(0x1f621, DrawableIds.emoji_1f621); // POUTING FACE
        emojiByCodePoint.put(0x1f624, DrawableIds.emoji_1f624); // FACE WITH LOOK OF TRIUMPH
        emojiByCodePoint.put(0x1f616, DrawableIds.emoji_1f616); // CONFOUNDED FACE
        emojiByCodePoint.put(0x1f606, DrawableIds.emoji_1f606); // SMILING FACE WITH OPEN MOUTH AND TIGHTLY-CLOSED EYES
        emojiByCodePoint.put(0x1f60b, DrawableIds.emoji_1f60b); // FACE SAVOURING DELICIOUS FOOD
        emojiByCodePoint.put(0x1f637, DrawableIds.emoji_1f637); // FACE WITH MEDICAL MASK
        emojiByCodePoint.put(0x1f60e, DrawableIds.emoji_1f60e); // SMILING FACE WITH SUNGLASSES
        emojiByCodePoint.put(0x1f634, DrawableIds.emoji_1f634); // SLEEPING FACE
        emojiByCodePoint.put(0x1f635, DrawableIds.emoji_1f635); // DIZZY FACE
        emojiByCodePoint.put(0x1f632, DrawableIds.emoji_1f632); // ASTONISHED FACE
        emojiByCodePoint.put(0x1f61f, DrawableIds.emoji_1f61f); // WORRIED FACE
        emojiByCodePoint.put(0x1f626, DrawableIds.emoji_1f626); // FROWNING FACE WITH OPEN MOUTH
        emojiByCodePoint.put(0x1f627, DrawableIds.emoji_1f627); // ANGUISHED FACE
        emojiByCodePoint.put(0x1f608, DrawableIds.emoji_1f608); // SMILING FACE WITH HORNS
        emojiByCodePoint.put(0x1f62e, DrawableIds.emoji_1f62e); // FACE WITH OPEN MOUTH
        emojiByCodePoint.put(0x1f62c, DrawableIds.emoji_1f62c); // GRIMACING FACE
        emojiByCodePoint.put(0x1f610, DrawableIds.emoji_1f610); // NEUTRAL FACE
        emojiByCodePoint.put(0x1f615, DrawableIds.emoji_1f615); // CONFUSED FACE
        emojiByCodePoint.put(0x1f62f, DrawableIds.emoji_1f62f); // HUSHED FACE
        emojiByCodePoint.put(0x1f636, DrawableIds.emoji_1f636); // FACE WITHOUT MOUTH
        emojiByCodePoint.put(0x1f607, DrawableIds.emoji_1f607); // SMILING FACE WITH HALO
        emojiByCodePoint.put(0x1f60f, DrawableIds.emoji_1f60f); // SMIRKING FACE
        emojiByCodePoint.put(0x1f611, DrawableIds.emoji_1f611); // EXPRESSIONLESS FACE
        emojiByCodePoint.put(0x1f63a, DrawableIds.emoji_1f63a); // SMILING CAT FACE WITH OPEN MOUTH
        emojiByCodePoint.put(0x1f638, DrawableIds.emoji_1f638); // GRINNING CAT FACE WITH SMILING EYES
        emojiByCodePoint.put(0x1f63b, DrawableIds.emoji_1f63b); // SMILING CAT FACE WITH HEART-SHAPED EYES
        emojiByCodePoint.put(0x1f63d, DrawableIds.emoji_1f63d); // KISSING CAT FACE WITH CLOSED EYES
        emojiByCodePoint.put(0x1f63c, DrawableIds.emoji_1f63c); // CAT FACE WITH WRY SMILE
        emojiByCodePoint.put(0x1f640, DrawableIds.emoji_1f640); // WEARY CAT FACE
        emojiByCodePoint.put(0x1f63f, DrawableIds.emoji_1f63f); // CRYING CAT FACE
        emojiByCodePoint.put(0x1f639, DrawableIds.emoji_1f639); // CAT FACE WITH TEARS OF JOY
        emojiByCodePoint.put(0x1f64a, DrawableIds.emoji_1f64a); // SPEAK-NO-EVIL MONKEY
        emojiByCodePoint.put(0x1f44d, DrawableIds.emoji_1f44d); // THUMBS-UP SIGN
        emojiByCodePoint.put(0x1f44e, DrawableIds.emoji_1f44e); // THUMBS-DOWN SIGN
        emojiByCodePoint.put(0x1f44c, DrawableIds.emoji_1f44c); // OK HAND SIGN
        emojiByCodePoint.put(0x270a, DrawableIds.emoji_270a); // RAISED FIST
        emojiByCodePoint.put(0x270c, DrawableIds.emoji_270c); // VICTORY HAND
        emojiByCodePoint.put(0x1f44b, DrawableIds.emoji_1f44b); // WAVING HAND SIGN
        emojiByCodePoint.put(0x270b, DrawableIds.emoji_270b); // RAISED HAND
        emojiByCodePoint.put(0x1f446, DrawableIds.emoji_1f446); // WHITE UP POINTING BACKHAND INDEX
        emojiByCodePoint.put(0x1f447, DrawableIds.emoji_1f447); // WHITE DOWN POINTING BACKHAND INDEX
        emojiByCodePoint.put(0x1f449, DrawableIds.emoji_1f449); // WHITE RIGHT POINTING BACKHAND INDEX
        emojiByCodePoint.put(0x1f448, DrawableIds.emoji_1f448); // WHITE LEFT POINTING BACKHAND INDEX
        emojiByCodePoint.put(0x1f64f, DrawableIds.emoji_1f64f); // PERSON WITH FOLDED HANDS
        emojiByCodePoint.put(0x1f44f, DrawableIds.emoji_1f44f); // CLAPPING HANDS SIGN
        emojiByCodePoint.put(0x1f48f, DrawableIds.emoji_1f48f); // KISS
        emojiByCodePoint.put(0x1f451, DrawableIds.emoji_1f451); // CROWN
        emojiByCodePoint.put(0x2764, DrawableIds.emoji_2764); // HEAVY BLACK HEART
        emojiByCodePoint.put(0x1f494, DrawableIds.emoji_1f494); // BROKEN HEART
        emojiByCodePoint.put(0x1f495, DrawableIds.emoji_1f495); // TWO HEARTS
        emojiByCodePoint.put(0x1f496, DrawableIds.emoji_1f496); // SPARKLING HEART
        emojiByCodePoint.put(0x1f498, DrawableIds.emoji_1f498); // HEART WITH ARROW
        emojiByCodePoint.put(0x1f48c, DrawableIds.emoji_1f48c); // LOVE LETTER
        emojiByCodePoint.put(0x1f49d, DrawableIds.emoji_1f49d); // HEART WITH RIBBON
        emojiByCodePoint.put(0x1f3b5, DrawableIds.emoji_1f3b5); // MUSICAL NOTE
        emojiByCodePoint.put(0x3297, DrawableIds.emoji_3297); // CIRCLED IDEOGRAPH CONGRATULATION
        emojiByCodePoint.put(0x2757, DrawableIds.emoji_2757); // HEAVY EXCLAMATION MARK SYMBOL
        // Keys are single private-use chars, each mapped onto the drawable of its matching Unicode
        // code point above.
        emojiByChar.put((char) 0xe00e, DrawableIds.emoji_1f44d); // THUMBS-UP SIGN
        emojiByChar.put((char) 0xe010, DrawableIds.emoji_270a); // RAISED FIST
        emojiByChar.put((char) 0xe011, DrawableIds.emoji_270c); // VICTORY HAND
        emojiByChar.put((char) 0xe021, DrawableIds.emoji_2757); // HEAVY EXCLAMATION MARK SYMBOL
        emojiByChar.put((char) 0xe022, DrawableIds.emoji_2764); // HEAVY BLACK HEART
        emojiByChar.put((char) 0xe023, DrawableIds.emoji_1f494); // BROKEN HEART
        emojiByChar.put((char) 0xe03e, DrawableIds.emoji_1f3b5); // MUSICAL NOTE
        emojiByChar.put((char) 0xe056, DrawableIds.emoji_1f60a); // SMILING FACE WITH SMILING EYES
        emojiByChar.put((char) 0xe057, DrawableIds.emoji_1f603); // SMILING FACE WITH OPEN MOUTH
        emojiByChar.put((char) 0xe058, DrawableIds.emoji_1f61e); // DISAPPOINTED FACE
        emojiByChar.put((char) 0xe059, DrawableIds.emoji_1f620); // ANGRY FACE
        emojiByChar.put((char) 0xe105, DrawableIds.emoji_1f61c); // FACE WITH STUCK-OUT TONGUE AND WINKING EYE
        emojiByChar.put((char) 0xe106, DrawableIds.emoji_1f60d); // SMILING FACE WITH HEART-SHAPED EYES
        emojiByChar.put((char) 0xe107, DrawableIds.emoji_1f631); // FACE SCREAMING IN FEAR
        emojiByChar.put((char) 0xe108, DrawableIds.emoji_1f613); // FACE WITH COLD SWEAT
        emojiByChar.put((char) 0xe10e, DrawableIds.emoji_1f451); // CROWN
        emojiByChar.put((char) 0xe111, DrawableIds.emoji_1f48f); // KISS
        emojiByChar.put((char) 0xe22e, DrawableIds.emoji_1f446); // WHITE UP POINTING BACKHAND INDEX
        emojiByChar.put((char) 0xe22f, DrawableIds.emoji_1f447); // WHITE DOWN POINTING BACKHAND INDEX
        emojiByChar.put((char) 0xe230, DrawableIds.emoji_1f448); // WHITE LEFT POINTING BACKHAND INDEX
        emojiByChar.put((char) 0xe231, DrawableIds.emoji_1f449); // WHITE RIGHT POINTING BACKHAND INDEX
        emojiByChar.put((char) 0xe30d, DrawableIds.emoji_3297); // CIRCLED IDEOGRAPH CONGRATULATION
        emojiByChar.put((char) 0xe328, DrawableIds.emoji_1f48c); // LOVE LETTER
        emojiByChar.put((char) 0xe329, DrawableIds.emoji_1f498); // HEART WITH ARROW
        emojiByChar.put((char) 0xe401, DrawableIds.emoji_1f625); // DISAPPOINTED BUT RELIEVED FACE
        emojiByChar.put((char) 0xe402, DrawableIds.emoji_1f60f); // SMIRKING FACE
        emojiByChar.put((char) 0xe403, DrawableIds.emoji_1f614); // PENSIVE FACE
        emojiByChar.put((char) 0xe404, DrawableIds.emoji_1f601); // GRINNING FACE WITH SMILING EYES
        emojiByChar.put((char) 0xe405, DrawableIds.emoji_1f609); // WINKING FACE
        emojiByChar.put((char) 0xe406, DrawableIds.emoji_1f623); // PERSEVERING FACE
        emojiByChar.put((char) 0xe407, DrawableIds.emoji_1f616); // CONFOUNDED FACE
        emojiByChar.put((char) 0xe408, DrawableIds.emoji_1f62a); // SLEEPY FACE
        emojiByChar.put((char) 0xe40a, DrawableIds.emoji_1f606); // SMILING FACE WITH OPEN MOUTH AND TIGHTLY-CLOSED EYES
        emojiByChar.put((char) 0xe40b, DrawableIds.emoji_1f628); // FEARFUL FACE
        emojiByChar.put((char) 0xe40c, DrawableIds.emoji_1f637); // FACE WITH MEDICAL MASK
        emojiByChar.put((char) 0xe40d, DrawableIds.emoji_1f633); // FLUSHED FACE
        emojiByChar.put((char) 0xe40e, DrawableIds.emoji_1f612); // UNAMUSED FACE
        emojiByChar.put((char) 0xe40f, DrawableIds.emoji_1f630); // FACE WITH OPEN MOUTH AND COLD SWEAT
        emojiByChar.put((char) 0xe410, DrawableIds.emoji_1f632); // ASTONISHED FACE
        emojiByChar.put((char) 0xe411, DrawableIds.emoji_1f62d); // LOUDLY CRYING FACE
        emojiByChar.put((char) 0xe412, DrawableIds.emoji_1f602); // FACE WITH TEARS OF JOY
        emojiByChar.put((char) 0xe413, DrawableIds.emoji_1f622); // CRYING FACE
        emojiByChar.put((char) 0xe414, DrawableIds.emoji_263a); // WHITE SMILING FACE
        emojiByChar.put((char) 0xe415, DrawableIds.emoji_1f605); // SMILING FACE WITH OPEN MOUTH AND COLD SWEAT
        emojiByChar.put((char) 0xe416, DrawableIds.emoji_1f621); // POUTING FACE
        emojiByChar.put((char) 0xe417, DrawableIds.emoji_1f61a); // KISSING FACE WITH CLOSED EYES
        emojiByChar.put((char) 0xe418, DrawableIds.emoji_1f618); // FACE THROWING A KISS
        emojiByChar.put((char) 0xe41d, DrawableIds.emoji_1f64f); // PERSON WITH FOLDED HANDS
        emojiByChar.put((char) 0xe41e, DrawableIds.emoji_1f44b); // WAVING HAND SIGN
        emojiByChar.put((char) 0xe41f, DrawableIds.emoji_1f44f); // CLAPPING HANDS SIGN
        emojiByChar.put((char) 0xe420, DrawableIds.emoji_1f44c); // OK HAND SIGN
        emojiByChar.put((char) 0xe421, DrawableIds.emoji_1f44e); // THUMBS-DOWN SIGN
        emojiByChar.put((char) 0xe437, DrawableIds.emoji_1f49d); // HEART WITH RIBBON
        // More code point entries; order in the block does not matter because keys are unique.
        emojiByCodePoint.put(0x1f642, DrawableIds.emoji_1f642); // SLIGHTLY_SMILING_FACE
        emojiByCodePoint.put(0x1f917, DrawableIds.emoji_1f917); // HUGGING_FACE
        emojiByCodePoint.put(0x1f914, DrawableIds.emoji_1f914); // THINKING_FACE
        emojiByCodePoint.put(0x1f644, DrawableIds.emoji_1f644); // FACE_WITH_ROLLING_EYES
        emojiByCodePoint.put(0x1f910, DrawableIds.emoji_1f910); // ZIPPER_MOUTH_FACE
        emojiByCodePoint.put(0x1f913, DrawableIds.emoji_1f913); // NERD_FACE
        emojiByCodePoint.put(0x2639, DrawableIds.emoji_2639); // WHITE_FROWNING_FACE
        emojiByCodePoint.put(0x1f641, DrawableIds.emoji_1f641); // SLIGHTLY_FROWNING_FACE
        emojiByCodePoint.put(0x1f643, DrawableIds.emoji_1f643); // UPSIDE_DOWN_FACE
        emojiByCodePoint.put(0x1f912, DrawableIds.emoji_1f912); // FACE_WITH_THERMOMETER
        emojiByCodePoint.put(0x1f915, DrawableIds.emoji_1f915); // FACE_WITH_HEAD_BANDAGE
        emojiByCodePoint.put(0x1f911, DrawableIds.emoji_1f911); // MONEY_MOUTH_FACE
        emojiByCodePoint.put(0x1f918, DrawableIds.emoji_1f918); // SIGN_OF_THE_HORNS
        emojiByCodePoint.put(0x2763, DrawableIds.emoji_2763); // HEAVY_HEART_EXCLAMATION_MARK
    }
}
