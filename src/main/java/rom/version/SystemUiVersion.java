/*
 * Reports the device ROM's UI version by loading the build properties and returning the value of
 * the first key in UI_ARR that is present, so vendor-specific keys win over the generic build keys
 * listed after them.
 */
package rom.version;

import platform.os.device.props.BuildProperties;

public class SystemUiVersion {  

    /** system ui 版本的读取顺序  */  
    public static final String[] UI_ARR = new String[]{  
            "ro.miui.ui.version.name", //小米MIUI
            "ro.xiaomi.version",
            "ro.build.version.emui", //华为emui
            "ro.vivo.os.build.display.id", //vivo
            "ro.build.version.opporom", //oppo
            "ro.asus.ui",//asus华硕
            "ro.build.fingerprint",
            "ro.build.PDA",
            "ro.build.hidden_ver",
            "ro.build.version.incremental", //build 号
            "ro.build.id",
            "ro.build.display.id"
    };

    /**
     * 按 UI_ARR 的顺序读取当前设备 ROM 的 UI 版本，读取不到时返回 "unknown"
     */
    public static final String getSystemUiVersion(){
        try {
            BuildProperties config = BuildProperties.newInstance();
            for(String key : UI_ARR){
                if (config.containsKey(key)) {
                    return config.getProperty(key, "unknown");
                }
            }
        }catch (Exception e){e.printStackTrace();}
        // Any exception while loading or reading the properties is printed and ends here, giving
        // the same result as no key being present.
        return "unknown";
    }
  
}
