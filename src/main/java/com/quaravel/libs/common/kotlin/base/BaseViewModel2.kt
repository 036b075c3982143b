/*
 * Empty AndroidViewModel that ClassUtil refuses to resolve for fragments.
 */
package com.quaravel.libs.common.kotlin.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class BaseViewModel2(application: Application) : AndroidViewModel(application)
