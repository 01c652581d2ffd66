/*
 * Abstract list cell that builds its BaseCell parent with a null argument and can observe an
 * AndroidX lifecycle.
 */
package com.tencent.wework.common.list.cell

import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.BaseCell

abstract class LifecycleCell<DATA> protected constructor() : BaseCell<DATA>(null), DefaultLifecycleObserver
