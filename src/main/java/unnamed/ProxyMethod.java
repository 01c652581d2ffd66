/*
 * Contract for a method wrapper that reports its parameter and return types and invokes the method
 * with an argument array.
 */
package unnamed;

public interface ProxyMethod extends ProxyObject {
    Class<?>[] getParameterTypes();

    /**
     * 获取函数的返回类型
     */
    Class<?> getReturnType();

    /**
     * 调用函数
     */
    Object invoke(Object[] args);
}
