/*
 * TextView helpers: text width and wrapped-height measurement from the view's paint, a depth-first
 * search for child views of a given class, and colouring characters of a TextView's existing text.
 * The highlight methods rebuild the text from its plain string, so any spans already on the view
 * are dropped.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Stack;

public final class TextViewUtils {

	public static int getTextWidth(TextView textView) {
		// Returns 0 for a null view. Widths are rounded up.
		return null != textView ? measureText2(textView, textView.getText().toString()) : 0;
	}

	/**
	 * Despite the name, returns the wrapped height from measureWrappedHeight. A null view throws.
	 */
	public static int getTextWidth(TextView textView, int wrapWidth) {
		return measureWrappedHeight(textView, textView.getText().toString(), wrapWidth);
	}

	public static int measureText2(TextView textView, String text) {
		int width = 0;
		if (null != textView) {
			if (!StringUtils.isEmpty(text)) {
				width = (int) Math.ceil(textView.getPaint().measureText(text));
			}
		}
		return width;
	}

	/**
	 * Adds one line height per breakText chunk. For example, with 10 characters fitting per line,
	 * 25 characters give 3 lines. wrapWidth must fit at least one character, since a zero count
	 * never shortens the text. Empty text gives 0.
	 */
	public static int measureWrappedHeight(TextView textView, String text, int wrapWidth) {
		float height = 0;
		TextPaint paint = textView.getPaint();
		float lineHeight = paint.descent() - paint.ascent();
		while (text.length() > 0) {
			int count = paint.breakText(text, true, wrapWidth, null);
			height += lineHeight;
			text = text.substring(count);
		}
		return (int) height;
	}

	/**
	 * The root itself is not tested. A matching child is collected and not searched further.
	 * Non-matching ViewGroups are searched through an explicit stack, with later siblings visited
	 * first. Returns null for a null root.
	 */
	public static ArrayList findChildrenOfType(ViewGroup root, Class type) {
		if (null != root) {
			ArrayList ret = new ArrayList();
			Stack<ViewGroup> stack = new Stack<ViewGroup>();
			stack.push(root);
			while (!stack.empty()) {
				ViewGroup group = stack.pop();
				int n = group.getChildCount();
				for (int i = 0; i < n; i++) {
					View child = group.getChildAt(i);
					if (type.isAssignableFrom(child.getClass())) {
						ret.add(child);
					} else if (ViewGroup.class.isAssignableFrom(child.getClass())) {
						stack.push((ViewGroup) child);
					}
				}
			}
			return ret;
		} else {
			return null;
		}
	}

	/**
	 * wordSeparator is a regular expression as String.split reads it, so characters such as '.' or
	 * '|' need escaping. Only the first occurrence of each word is coloured.
	 */
	public static void highlightWords(TextView textView, int color, String text, String wordSeparator) {
		if (!(null == textView || null == text || text.length() == 0 || null == wordSeparator || wordSeparator.length() == 0)) {
			try {
				String totalText = textView.getText().toString();
				SpannableStringBuilder spanBuilder = new SpannableStringBuilder(totalText);
				String[] words = text.split(wordSeparator);
				for (String word : words) {
					int wordLen = word.length();
					int wordIndex = totalText.indexOf(word);
					if (wordIndex >= 0) {
						// Adds one span per character rather than one per word.
						for (int i = 0; i < wordLen; i++) {
							spanBuilder.setSpan(new ForegroundColorSpan(color), wordIndex + i, wordIndex + i + 1,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
				textView.setText(spanBuilder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each value is a single character index, not a start and end pair. For example, (0, 2)
	 * colours characters 0 and 2. An index outside the text throws, the catch runs and nothing is
	 * applied.
	 */
	public static void highlightRanges(TextView textView, int color, int... ranges) {
		if (!(null == textView || null == ranges || ranges.length == 0)) {
			try {
				String totalText = textView.getText().toString();
				SpannableStringBuilder spanBuilder = new SpannableStringBuilder(totalText);
				for (int range : ranges) {
					spanBuilder.setSpan(new ForegroundColorSpan(color), range, range + 1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				textView.setText(spanBuilder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Like highlightWords but with the words passed directly. A null entry throws inside the try,
	 * and the text is left as it was.
	 */
	public static void highlightSubstrings(TextView textView, int color, String... wordList) {
		if (!(null == textView || null == wordList || wordList.length == 0)) {
			try {
				String totalText = textView.getText().toString();
				SpannableStringBuilder spanBuilder = new SpannableStringBuilder(totalText);
				for (String word : wordList) {
					int wordLen = word.length();
					int wordIndex = totalText.indexOf(word);
					if (wordIndex >= 0) {
						for (int i = 0; i < wordLen; i++) {
							spanBuilder.setSpan(new ForegroundColorSpan(color), wordIndex + i, wordIndex + i + 1,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
				textView.setText(spanBuilder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
