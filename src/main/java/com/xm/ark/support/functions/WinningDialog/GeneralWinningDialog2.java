package com.xm.ark.support.functions.WinningDialog;

/**
 * 通用奖励弹框的第二种打开方式（packFlag 为 2），内容与通用奖励弹框相同
 */
public class GeneralWinningDialog2 extends GeneralWinningDialog {
}
