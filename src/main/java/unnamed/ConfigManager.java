/*
 * Gives one Config object of build-time values through a lazily created singleton, and the current
 * user through UserInfoManager. Config's String fields are each filled by a decode call when
 * Config is constructed, and that happens once, together with the manager. Its int and long fields
 * are fixed at zero. Every getter returns its field unchanged, and nothing can change the values
 * at runtime, since each field is private final and there are no setters.
 */
package unnamed;

import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.vipgift.StringDecoder;

/**
 * 产品配置：打包时写入的各项取值（取值隐藏），以及当前用户。
 */
public class ConfigManager {

    /**
     * Created together with the manager, so all decode calls in Config run during the first
     * getInstance call.
     */
    private final Config config = new Config();

    /**
     * Private, so getInstance is the only way to reach the manager.
     */
    private ConfigManager() {
    }

    /**
     * Holder idiom: the JVM initialises this class on first access, which creates the manager
     * exactly once even under concurrent calls, with no locking in getInstance.
     */
    private static class SingletonHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the same Config on every call, so all callers share one set of values.
     */
    public Config getConfig() {
        return config;
    }

    /** 当前登录用户 */
    public UserInfoManager getUser() {
        // Not cached here: each call goes to UserInfoManager.getInstance(), so the result is
        // whatever that returns at the moment of the call.
        return UserInfoManager.getInstance();
    }

    /**
     * Immutable holder: each field is private final and set by its initialiser, so any thread that
     * reads it after construction sees the same values.
     */
    public static class Config {

        /**
         * A compile-time constant 0, so getConfigA always returns 0. configAp, configQUpper and
         * defaultB are built the same way.
         */
        private final int configA = 0;
        /**
         * Returned by getDirectoryName. It is decoded when Config is constructed, like the String
         * fields below.
         */
        private final String directoryName = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAa = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAb = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAc = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAd = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAe = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAf = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAg = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAh = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAi = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAj = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAk = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAl = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAm = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAn = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configAo = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Constant 0, returned by getConfigAp.
         */
        private final int configAp = 0;
        private final String configAq = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * The name breaks the lower/Upper pairing used by the fields around it; it has its own
         * getter, getConfigB3.
         */
        private final String configB3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configC = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configCUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configD = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configDUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configE = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configEUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configF = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configFUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configG = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configGUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configH = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configHUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configI = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * The only long field, fixed at 0L and returned by getConfigIUpper.
         */
        private final long configIUpper = 0L;
        private final String configJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configJUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configK = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configKUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configL = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configLUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configM = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configMUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configN = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configNUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configO = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configOUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configP = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configPUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configQ = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Constant 0, returned by getConfigQUpper.
         */
        private final int configQUpper = 0;
        /**
         * From here the fields carry only the Upper form. There is no field or getter for a V
         * letter.
         */
        private final String configRUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configSUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configTUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configUUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configWUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configXUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configYUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * configYUpper2 and configZUpper2 are separate from configYUpper and configZUpper, each
         * with its own decode call and getter.
         */
        private final String configYUpper2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configZUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String configZUpper2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Returned by getDefaultA, decoded like the other String fields.
         */
        private final String defaultA = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Constant 0, returned by getDefaultB.
         */
        private final int defaultB = 0;
        /**
         * Returned by getValue.
         */
        private final String value = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Returns the constant 0 without any lookup.
         */
        public int getConfigA() {
            return configA;
        }

        /**
         * Each String getter from here on returns the decoded value held in its field, with no
         * copy, check or fallback, so repeated calls return the same String instance.
         */
        public String getConfigAUpper() {
            return configAUpper;
        }

        public String getConfigAa() {
            return configAa;
        }

        public String getConfigAb() {
            return configAb;
        }

        public String getConfigAc() {
            return configAc;
        }

        public String getConfigAd() {
            return configAd;
        }

        public String getConfigAe() {
            return configAe;
        }

        public String getConfigAf() {
            return configAf;
        }

        public String getConfigAg() {
            return configAg;
        }

        public String getConfigAh() {
            return configAh;
        }

        public String getConfigAi() {
            return configAi;
        }

        public String getConfigAj() {
            return configAj;
        }

        public String getConfigAk() {
            return configAk;
        }

        public String getConfigAl() {
            return configAl;
        }

        public String getConfigAm() {
            return configAm;
        }

        public String getConfigAn() {
            return configAn;
        }

        public String getConfigAo() {
            return configAo;
        }

        /**
         * Returns the constant 0.
         */
        public int getConfigAp() {
            return configAp;
        }

        public String getConfigAq() {
            return configAq;
        }

        public String getConfigB3() {
            return configB3;
        }

        public String getConfigC() {
            return configC;
        }

        public String getConfigCUpper() {
            return configCUpper;
        }

        public String getConfigD() {
            return configD;
        }

        public String getConfigDUpper() {
            return configDUpper;
        }

        public String getConfigE() {
            return configE;
        }

        public String getConfigEUpper() {
            return configEUpper;
        }

        public String getConfigF() {
            return configF;
        }

        public String getConfigFUpper() {
            return configFUpper;
        }

        public String getConfigG() {
            return configG;
        }

        public String getConfigGUpper() {
            return configGUpper;
        }

        public String getConfigH() {
            return configH;
        }

        public String getConfigHUpper() {
            return configHUpper;
        }

        public String getConfigI() {
            return configI;
        }

        /**
         * Returns the constant 0L.
         */
        public long getConfigIUpper() {
            return configIUpper;
        }

        public String getConfigJ() {
            return configJ;
        }

        public String getConfigJUpper() {
            return configJUpper;
        }

        public String getConfigK() {
            return configK;
        }

        public String getConfigKUpper() {
            return configKUpper;
        }

        public String getConfigL() {
            return configL;
        }

        public String getConfigLUpper() {
            return configLUpper;
        }

        public String getConfigM() {
            return configM;
        }

        public String getConfigMUpper() {
            return configMUpper;
        }

        public String getConfigN() {
            return configN;
        }

        public String getConfigNUpper() {
            return configNUpper;
        }

        public String getConfigO() {
            return configO;
        }

        public String getConfigOUpper() {
            return configOUpper;
        }

        public String getConfigP() {
            return configP;
        }

        public String getConfigPUpper() {
            return configPUpper;
        }

        public String getConfigQ() {
            return configQ;
        }

        /**
         * Returns the constant 0.
         */
        public int getConfigQUpper() {
            return configQUpper;
        }

        public String getConfigRUpper() {
            return configRUpper;
        }

        public String getConfigSUpper() {
            return configSUpper;
        }

        public String getConfigTUpper() {
            return configTUpper;
        }

        public String getConfigUUpper() {
            return configUUpper;
        }

        public String getConfigWUpper() {
            return configWUpper;
        }

        public String getConfigXUpper() {
            return configXUpper;
        }

        public String getConfigYUpper() {
            return configYUpper;
        }

        public String getConfigYUpper2() {
            return configYUpper2;
        }

        public String getConfigZUpper() {
            return configZUpper;
        }

        public String getConfigZUpper2() {
            return configZUpper2;
        }

        public String getDefaultA() {
            return defaultA;
        }

        /**
         * Returns the constant 0.
         */
        public int getDefaultB() {
            return defaultB;
        }

        /** 应用在外部存储上的目录名 */
        public String getDirectoryName() {
            return directoryName;
        }

        /**
         * Returns the String decoded into value when Config was constructed.
         */
        public String getValue() {
            return value;
        }
    }
}
