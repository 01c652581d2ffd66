/*
 * Creates a new UnitSearchRepository on every call, so no instance is shared.
 */
package com.tencent.wework.login.model

import unnamed.UnitSearchRepository

object UnitSearchRepositoryProvider : () -> UnitSearchRepository {
    override fun invoke(): UnitSearchRepository = UnitSearchRepository()
}
