/*
 * An AndroidX FileProvider subclass with an empty body, giving the app its own provider class.
 */
package com.rensarix.lanzhi;

import androidx.core.content.FileProvider;

public class LZFileProvider extends FileProvider {
}
