/*
 * A BaseLoaderPool tagged with a fixed source type. Each pool override passes its arguments
 * straight to the superclass and returns the superclass result unchanged, so sizing, adding and
 * removing loaders behave exactly as in BaseLoaderPool. The only added state is the source type
 * given at construction and reported by getSourceType.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class TimedAdLoader extends BaseLoaderPool{
    /**
     * Set once in the constructor and never reassigned, so a pool instance keeps a single source
     * type for its whole life.
     */
    private final String sourceType;

    @Override
    public void setMaxSize(int maxSize) {
        long startTime = System.currentTimeMillis();
        super.setMaxSize(maxSize);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void removeLoader(AdLoader adLoader, boolean z) {
        long startTime = System.currentTimeMillis();
        super.removeLoader(adLoader, z);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean addLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Returns whatever BaseLoaderPool.addLoader reports.
        boolean result = super.addLoader(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int size() {
        long startTime = System.currentTimeMillis();
        int result = super.size();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A null sourceType is stored as given and returned by getSourceType.
     */
    public TimedAdLoader(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        long startTime = System.currentTimeMillis();
        String result = sourceType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
