/*
 * Password masking that shows every character as an asterisk while keeping the original length, so
 * "abc" displays as "***".
 */
package neil.dy.loginlibrary;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

	public static AsteriskPasswordTransformationMethod instance;

	public static AsteriskPasswordTransformationMethod getInstance() {
		// Created lazily on the first call and the same instance returned afterwards.
		return instance != null ? instance : (instance = new AsteriskPasswordTransformationMethod());
	}

	@Override
	public CharSequence getTransformation(final CharSequence source, final View view) {
		return new PasswordCharSequence(source);
	}

	public class PasswordCharSequence implements CharSequence {
		public CharSequence text;

		public PasswordCharSequence(final CharSequence source) {
			text = source;
		}

		@Override
		public int length() {
			return text.length();
		}

		@Override
		public char charAt(final int index) {
			// The index is ignored; every position reads as an asterisk.
			return '*';
		}

		@Override
		public CharSequence subSequence(final int start, final int end) {
			// Delegates to the wrapped text, so the slice holds its real characters rather than
			// asterisks.
			return text.subSequence(start, end);
		}
	}
}
