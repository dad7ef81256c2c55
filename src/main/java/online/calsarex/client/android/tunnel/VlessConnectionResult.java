package online.calsarex.client.android.tunnel;

/**
 * Результат подключения VLESS
 */
public interface VlessConnectionResult {}
