/*
 * Exposes one process-wide agent list, created empty on first access and returned through a
 * List-typed getter.
 */
package unnamed

import com.tencent.wwl.appfunext.api.IAppExtAgent

/**
 * 代理服务注册列表
 */
object AppExtAgentRegistry {

    val agents: List<IAppExtAgent>
        get() = registerList

    private var internalAgents: ArrayList<IAppExtAgent> = ArrayList()

    private val registerList: ArrayList<IAppExtAgent> by lazy {
        arrayListOf<IAppExtAgent>()
    }
}
