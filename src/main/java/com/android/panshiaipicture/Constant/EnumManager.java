/*
 * Groups three enums that pair each named constant with a value. SwitchEnum maps to a boolean,
 * while ConnectEnum and EffectEnum map to integer codes counting up from 0 in declaration order.
 * Each allValues() builds a new array of the constants in that same order.
 */
package com.android.panshiaipicture.Constant;

public class EnumManager {
    public enum SwitchEnum {
        关闭(false),
        打开(true);

        public boolean enabled;

        SwitchEnum (boolean enabled) {
            this.enabled = enabled;
        }

        // 获取开关状态列表
        public static SwitchEnum[] allValues() {
            return new SwitchEnum[]
                    {关闭, 打开};
        }
    }

    public enum ConnectEnum {
        默认(0),
        开始制作(1),
        返回结果(2);

        public int code;

        ConnectEnum(int code) {
            this.code = code;
        }

        // 获取连接状态列表
        public static ConnectEnum[] allValues() {
            return new ConnectEnum[]
                    {默认, 开始制作, 返回结果};
        }

        /**
         * Returns the public code field unchanged, so reading code directly gives the same number.
         */
        public int getCode() {
            return code;
        }
    }

    public enum EffectEnum {
        去制作(0),
        立即生成(1),
        正在生成(2),
        返回结果(3);

        public int code;

        EffectEnum(int code) {
            this.code = code;
        }

        // 获取添加效果状态列表
        public static EffectEnum[] allValues() {
            return new EffectEnum[]
                    {去制作, 立即生成, 正在生成, 返回结果};
        }

        public int getCode() {
            return code;
        }
    }
}
