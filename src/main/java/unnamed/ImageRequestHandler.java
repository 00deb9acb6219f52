/*
 * Forwards bitmap calls to the wrapped imageCache, except that putBitmap first calls loadBitmap on
 * an existing key the comparator treats as equal. It also keeps retry state: reset disables
 * retries, sets maxCount to 4 and clears count; shouldRetry is true only while enabled and count
 * is below maxCount. Message ids come from parent.findMessageId, which walks a throwable's cause
 * chain and matches each class against exceptionResourceMap.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;

public class ImageRequestHandler implements ImageCache {
    int state;

    public boolean enabled;

    public int maxCount;

    public int count;

    public Throwable lastException;

    public boolean finished;

    public int errorMessageId;

    String title;

    public String message;

    public String cacheKey;

    public ImageRequestHandler parent;

    public Resources resources;

    public int messageResourceId;

    public int defaultResourceId;

    public ImageCache imageCache;

    public Comparator<String> keyComparator;

    public Map<Class<? extends Throwable>, Integer> exceptionResourceMap;

    public String defaultValue;

    /**
     * The lookup goes through parent, not this, so parent must be set. When nothing matches,
     * defaultResourceId is returned.
     */
    public int getMessageResourceId(Throwable paramThrowable) {
        Integer localInteger = this.parent.findMessageId(paramThrowable);
        if (localInteger != null) {
            return localInteger.intValue();
        }
        Log.d(EventBus.TAG, "No specific message ressource ID found for " + paramThrowable);

        return this.defaultResourceId;
    }

    @Override
    public Bitmap getBitmap(String paramObject) {
        return this.imageCache.getBitmap(paramObject);
    }

    public void reset() {
        this.enabled = false;
        this.maxCount = 4;
        resetErrors();
    }

    @Override
    public boolean putBitmap(String paramString, Bitmap paramBitmap) {
        // The key scan and the loadBitmap call happen under the imageCache lock, but the final
        // putBitmap runs outside it.
        synchronized (this.imageCache) {
            Iterator<String> localIterator = this.imageCache.getKeys().iterator();
            // Ends as the first key the comparator reports equal to paramString, or null if there
            // is none.
            String localObject2;
            while (true) {
                if (!localIterator.hasNext()) {
                    localObject2 = null;
                    break;
                }
                localObject2 = localIterator.next();
                if (this.keyComparator.compare(paramString, (String) localObject2) == 0) {
                    break;
                }
            }
            if (localObject2 != null) {
                this.imageCache.loadBitmap((String) localObject2);
            }
        }
        return this.imageCache.putBitmap(paramString, paramBitmap);
    }

    @Override
    public Bitmap loadBitmap(String paramObject) {
        return this.imageCache.loadBitmap(paramObject);
    }

    public void resetErrors() {
        this.count = 0;
    }

    public Integer findMessageId(Throwable param) {
        Integer localInteger = null;
        // Checks at most 20 throwables along the cause chain and stops early at null or when a
        // cause leads back to the start. For example, A caused by B caused by A checks A, then B,
        // then stops.
        int count = 20;
        Throwable t = param;
        do {
            localInteger = findMessageIdForClass(t);
            if (localInteger != null) {
                break;
            }
            t = t.getCause();
            count--;
        } while ((count > 0) && (t != param) && (t != null));

        if (localInteger == null)
            Log.d(EventBus.TAG, "No specific message ressource ID found for " + param);

        return localInteger;
    }

    public Integer findMessageIdForClass(Throwable paramClass) {
        Class<?> localObject1 = paramClass.getClass();
        Integer localObject2 = this.exceptionResourceMap.get(localObject1);
        if (localObject2 != null) {
            return localObject2;
        }
        Class<?> localObject3 = null;
        // With no exact match, keeps the most specific mapped supertype: a later match replaces
        // the current one only if it is a subclass of it. For example, with IOException and
        // Exception both mapped, a FileNotFoundException gets the IOException entry in either
        // iteration order. Returns null if no entry matches.
        for (Map.Entry<Class<? extends Throwable>, Integer> localEntry : this.exceptionResourceMap.entrySet()) {
            Class<?> localObject4 = localEntry.getKey();
            if (localObject4.isAssignableFrom(localObject1)) {
                if ((localObject3 == null) || (localObject3.isAssignableFrom(localObject4))) {
                    localObject2 = localEntry.getValue();
                    localObject3 = localObject4;
                }
            }
        }
        return localObject2;
    }

    public String decryptString(String paramString) {
        try {
            // No cipher is set, so this always ends in the error string below.
            byte[] localObject = ((Cipher) null).doFinal(Base64.decode(paramString, 0));
            return new String(localObject, "UTF8");
        } catch (Exception localException) {
            return "[des]" + paramString + "|" + localException.toString();
        }
    }

    public boolean shouldRetry() {
        // With reset's values this stays false until enabled is set; after that, four
        // incrementCount calls from zero make it false.
        return (this.enabled) && (this.count < this.maxCount);
    }

    public void incrementCount() {
        this.count += 1;
    }

    @Override
    public Collection<String> getKeys() {
        return this.imageCache.getKeys();
    }

    public EventBus getConfig() {
        return EventBus.getDefault();
    }

    public boolean isReady() {
        return this.finished;
    }

    public Object getData() {
        return null;
    }
}
