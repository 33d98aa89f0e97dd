package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the obfuscated name under which the code uses appcompat-v7's AlertDialog; its
 * builder {@link a} is AlertDialog.Builder under the obfuscated method names the code calls.
 */
public class b {

    public static class a extends AlertDialog.Builder {

        public a(Context context) {
            super(context);
        }

        public a(Context context, int theme) {
            super(context, theme);
        }

        public a b(View view) {
            setView(view);
            return this;
        }

        public a a(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        public AlertDialog b() {
            return create();
        }

        public a c(int iconId) {
            setIcon(iconId);
            return this;
        }

        public a a(int titleId) {
            setTitle(titleId);
            return this;
        }

        public a b(int messageId) {
            setMessage(messageId);
            return this;
        }

        public a a(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener);
            return this;
        }
    }
}
