/*
 * Produces Base64 HMAC-SHA1 signatures. genSign sorts openId, sourceType and every sourceId
 * lexicographically, joins them with "&", and signs the result with signKey through genHmacSHA1.
 * SHA1 hands off to ShaUtil.
 */
package kd.bos.login.utils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kd.bos.sysint.servicehelper.ShaUtil;
import kd.bos.util.StringUtils;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class SignEncrypterImpl implements SignEncrypter{
    private static final String UTF_8 ="UTF-8";
    private final static String SIGNATURE_TIME_RANGE_MINUTES ="signature_time_range_minutes";
    private final static String HMAC_SHA1_ALGORITHM ="HmacSHA1";
    private static Logger logger = LoggerFactory.getLogger(SignEncrypterImpl.class);

    @Override
    public String genSign(String signKey, String openId, String sourceType, List<String> sourceIds) throws Exception {
        List<String> vals =new ArrayList<String>();
        vals.add(openId);
        vals.add(sourceType);
        // A null sourceIds list, or any null element reaching compareTo, throws
        // NullPointerException.
        vals.addAll(sourceIds);
        Collections.sort(vals,new Comparator<String>(){
            public int compare(String o1,String o2){
                return o1.compareTo(o2);
            }
        });
        // For openId "u1", sourceType "doc" and ids ["b","a"], the sorted join is "a&b&doc&u1".
        // The order is by UTF-16 code units, so uppercase letters sort before lowercase ones. At
        // least one "&" is always present, so only an empty signKey makes genHmacSHA1 return null.
        String sortedVal =join(vals,"&");
        return genHmacSHA1(sortedVal,signKey);
    }

    @Override
    public String genHmacSHA1(String data, String key) {
        try{
            // Empty data or key returns null instead of signing.
            if (StringUtils.isEmpty(data) || StringUtils.isEmpty(key)) {
                return null;
            }

            SecretKeySpec signKey = new SecretKeySpec(key.getBytes(UTF_8), HMAC_SHA1_ALGORITHM);
            Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
            mac.init(signKey);
            byte[] rawHmacByte = mac.doFinal(data.getBytes(UTF_8));
            // A 20-byte HMAC-SHA1 value encodes to 28 Base64 characters.
            byte[] resultByte = Base64.encodeBase64(rawHmacByte);
            if(null == resultByte) {
                return null;
            }
            return new String(resultByte, UTF_8);
        }catch(Exception e){
            // Any failure is logged and then rethrown wrapped, so callers never receive a partial
            // result.
            logger.error("genHmacSHA1",e);
            throw new RuntimeException(e);
        }
    }
    /**
     * A null list gives an empty string, and a single element is returned without a separator.
     */
    private static String join(List<String> list, String sign) {
        StringBuilder returnValue =new StringBuilder();
        if(list !=null){
            for(int i =0; i< list.size(); i++){
                if(i !=0){
                    returnValue.append(sign);
                }
                returnValue.append(list.get(i));
            }
        }
        return returnValue.toString();
    }

    @Override
    public String SHA1(String data) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return ShaUtil.SHA1(data);
    }
}
