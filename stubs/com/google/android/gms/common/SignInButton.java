/*
 * Stand-in for Google Play services (common), not the real library: the sign-in button, a plain
 * Android button.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.widget.Button;

public class SignInButton extends Button {
    public SignInButton(Context context) {
        super(context);
        setText("Sign in");
    }
}
