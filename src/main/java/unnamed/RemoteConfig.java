/*
 * Gathers app-wide constants in three groups: strings produced by StringDecoder, two literal
 * defaults, and values copied from ConfigManager's current config. All are static finals set once,
 * in source order, when the class is first initialized, so later changes to ConfigManager's config
 * never reach them. Reading any non-constant field runs the whole static initializer, so
 * ConfigManager must be ready before the first read of even a StringDecoder field. The nested
 * Defaults class is initialized separately and can be read later.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class RemoteConfig {

    /**
     * Fixed strings with no dependence on ConfigManager; each decode call runs once, during class
     * initialization.
     */
    public static final String configR = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configS = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configU = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configV = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configW = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configX = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configBUpper = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configVUpper = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String APP_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String PRODUCT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String productCode = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String appDirName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String rootDirName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configParam = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configZ = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String trackValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String excludedClassKeyword = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String exclusionCheckerClass = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * DEFAULT_CHANNEL and defaultBackgroundInterval (30 * 1000L = 30000 ms) are compile-time
     * constants, so their values are copied into the classes that read them and reading them does
     * not initialize RemoteConfig; the StringDecoder and ConfigManager fields are not constants
     * and do.
     */
    public static final int DEFAULT_CHANNEL = 0;

    /** 后台停留多久后回到前台算热启动（毫秒），用户配置缺失时使用 */
    public static final long defaultBackgroundInterval = 30 * 1000L;

    /**
     * Each field from here calls ConfigManager.getInstance().getConfig() again instead of sharing
     * one result, so all values come from a single config object only if getConfig() returns the
     * same one throughout initialization. An exception here, such as from a null config, fails
     * RemoteConfig's initialization: the first access throws ExceptionInInitializerError and every
     * later one NoClassDefFoundError.
     */
    public static final int configA = ConfigManager.getInstance().getConfig().getConfigA();

    public static final String configB3 = ConfigManager.getInstance().getConfig().getConfigB3();

    /**
     * String fields keep whatever reference the getter returned, which may be null; nothing here
     * substitutes a default.
     */
    public static final String configC = ConfigManager.getInstance().getConfig().getConfigC();

    public static final String configD = ConfigManager.getInstance().getConfig().getConfigD();

    public static final String configE = ConfigManager.getInstance().getConfig().getConfigE();

    public static final String configF = ConfigManager.getInstance().getConfig().getConfigF();

    public static final String configG = ConfigManager.getInstance().getConfig().getConfigG();

    public static final String configH = ConfigManager.getInstance().getConfig().getConfigH();

    public static final String configI = ConfigManager.getInstance().getConfig().getConfigI();

    public static final String configJ = ConfigManager.getInstance().getConfig().getConfigJ();

    public static final String configK = ConfigManager.getInstance().getConfig().getConfigK();

    public static final String configL = ConfigManager.getInstance().getConfig().getConfigL();

    public static final String configM = ConfigManager.getInstance().getConfig().getConfigM();

    public static final String configN = ConfigManager.getInstance().getConfig().getConfigN();

    public static final String configO = ConfigManager.getInstance().getConfig().getConfigO();

    public static final String configP = ConfigManager.getInstance().getConfig().getConfigP();

    public static final String configQ = ConfigManager.getInstance().getConfig().getConfigQ();

    public static final String configYUpper = ConfigManager.getInstance().getConfig().getConfigYUpper();

    public static final String configZUpper = ConfigManager.getInstance().getConfig().getConfigZUpper();

    public static final String configAUpper = ConfigManager.getInstance().getConfig().getConfigAUpper();

    public static final String configCUpper = ConfigManager.getInstance().getConfig().getConfigCUpper();

    public static final String configDUpper = ConfigManager.getInstance().getConfig().getConfigDUpper();

    public static final String configEUpper = ConfigManager.getInstance().getConfig().getConfigEUpper();

    public static final String configFUpper = ConfigManager.getInstance().getConfig().getConfigFUpper();

    public static final String configGUpper = ConfigManager.getInstance().getConfig().getConfigGUpper();

    public static final String configHUpper = ConfigManager.getInstance().getConfig().getConfigHUpper();

    /**
     * Numeric like configA, configQUpper and configAp; primitives are copied by value, so each
     * keeps the number read at initialization even if the config changes afterwards.
     */
    public static final long configIUpper = ConfigManager.getInstance().getConfig().getConfigIUpper();

    public static final String configJUpper = ConfigManager.getInstance().getConfig().getConfigJUpper();

    public static final String configKUpper = ConfigManager.getInstance().getConfig().getConfigKUpper();

    public static final String configLUpper = ConfigManager.getInstance().getConfig().getConfigLUpper();

    public static final String configMUpper = ConfigManager.getInstance().getConfig().getConfigMUpper();

    public static final String configNUpper = ConfigManager.getInstance().getConfig().getConfigNUpper();

    public static final String configOUpper = ConfigManager.getInstance().getConfig().getConfigOUpper();

    public static final String configPUpper = ConfigManager.getInstance().getConfig().getConfigPUpper();

    public static final int configQUpper = ConfigManager.getInstance().getConfig().getConfigQUpper();

    public static final String configRUpper = ConfigManager.getInstance().getConfig().getConfigRUpper();

    public static final String configSUpper = ConfigManager.getInstance().getConfig().getConfigSUpper();

    public static final String configTUpper = ConfigManager.getInstance().getConfig().getConfigTUpper();

    public static final String configUUpper = ConfigManager.getInstance().getConfig().getConfigUUpper();

    public static final String configWUpper = ConfigManager.getInstance().getConfig().getConfigWUpper();

    public static final String configXUpper = ConfigManager.getInstance().getConfig().getConfigXUpper();

    /**
     * Read through its own getter, separate from configYUpper; the two fields are independent
     * values.
     */
    public static final String configYUpper2 = ConfigManager.getInstance().getConfig().getConfigYUpper2();

    public static final String configZUpper2 = ConfigManager.getInstance().getConfig().getConfigZUpper2();

    public static final String configAa = ConfigManager.getInstance().getConfig().getConfigAa();

    public static final String configAb = ConfigManager.getInstance().getConfig().getConfigAb();

    public static final String configAc = ConfigManager.getInstance().getConfig().getConfigAc();

    public static final String configAd = ConfigManager.getInstance().getConfig().getConfigAd();

    public static final String configAe = ConfigManager.getInstance().getConfig().getConfigAe();

    public static final String configAf = ConfigManager.getInstance().getConfig().getConfigAf();

    public static final String configAg = ConfigManager.getInstance().getConfig().getConfigAg();

    public static final String configAh = ConfigManager.getInstance().getConfig().getConfigAh();

    public static final String configAi = ConfigManager.getInstance().getConfig().getConfigAi();

    public static final String configAj = ConfigManager.getInstance().getConfig().getConfigAj();

    public static final String configAk = ConfigManager.getInstance().getConfig().getConfigAk();

    public static final String configAl = ConfigManager.getInstance().getConfig().getConfigAl();

    public static final String configAm = ConfigManager.getInstance().getConfig().getConfigAm();

    public static final String configAn = ConfigManager.getInstance().getConfig().getConfigAn();

    public static final String configAo = ConfigManager.getInstance().getConfig().getConfigAo();

    public static final int configAp = ConfigManager.getInstance().getConfig().getConfigAp();

    public static final String configAq = ConfigManager.getInstance().getConfig().getConfigAq();

    /**
     * Defaults is a separate class with its own static initializer, so its ConfigManager reads
     * happen on first access to DEFAULT_A or DEFAULT_B rather than with the outer fields, and a
     * failure there does not affect the outer class.
     */
    public static class Defaults {
        public static final String DEFAULT_A = ConfigManager.getInstance().getConfig().getDefaultA();

        /**
         * Copied as a primitive int at that first access.
         */
        public static final int DEFAULT_B = ConfigManager.getInstance().getConfig().getDefaultB();
    }
}
