package com.rensarix.function_accessibility.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.function_accessibility.damen.model.RomUtil;
import com.rensarix.lib_widget.utils.DensityUtils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Accessibility service helpers that find, scroll to and toggle nodes in the active window. The
 * scratch rects below are shared by all helpers, so their contents hold only until the next call
 * that fills them.
 */
public class BaseAccessibilityService extends AccessibilityService {

    /**
     * switch/CheckBox/RadioButton等控件与参照控件的上边缘或下边缘相差大约25dp之内认为就是ta
     */
    private int matchThresholdDp = 25;
    /**
     * 定位控件在屏幕右方，最多可以有20dp的间距
     */
    private int rightMarginDp = 20;
    /**
     * 定位控件在屏幕上方，最多可以有10dp的间距
     */
    private int topMarginDp = 10;

    Rect referenceBounds = new Rect();
    Rect nodeBounds = new Rect();
    Rect gestureBounds = new Rect();

    static Set<AccessibilityNodeInfo> nodeSet = new HashSet<>();


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }


    /**
     * 点击控件
     *
     * @param node
     */
    public void clickNode(AccessibilityNodeInfo node) {
        if (node == null) {
            return;
        }
        AccessibilityNodeInfo parent = node;
        //向上查找控件的父控件中可以点击的那个
        while (parent != null) {
            if (parent.isClickable()) {
                parent.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                break;
            }
            parent = parent.getParent();
        }
    }

    /**
     * 用手势沿node的bounds上边缘右滑或者左滑
     *
     * @param node
     * @param isSwipeRight
     */
    public void swipeNodeEdge(AccessibilityNodeInfo node, boolean isSwipeRight) {
        if (node == null) {
            return;
        }
        node.getBoundsInScreen(gestureBounds);
        Path gestureEnd = new Path();

        if (isSwipeRight) {
            gestureEnd.moveTo(gestureBounds.left, gestureBounds.top);
            gestureEnd.lineTo(gestureBounds.right, gestureBounds.top);
        } else {
            gestureEnd.moveTo(gestureBounds.right - 2, gestureBounds.top + 5);
            gestureEnd.lineTo(gestureBounds.left, gestureBounds.top + 5);
        }
        GestureDescription.Builder builder = new GestureDescription.Builder();
        GestureDescription gestureDescription = builder.addStroke(
                new GestureDescription.StrokeDescription(gestureEnd, 0, 200)).build();

        dispatchGesture(gestureDescription, null, null);
    }


    /**
     * 向上查找可以点击且可勾选、勾选状态与目标状态不一致的控件\父控件并点击
     *
     * @param checked 目标勾选状态
     * @param node    控件
     * @return 是否执行了点击
     */
    public boolean clickCheckableWithState(AccessibilityNodeInfo node, boolean checked) {
        if (node == null) {
            return false;
        }
        AccessibilityNodeInfo parentt = node;

        //向上查找控件的父控件中可以点击的那个
        while (parentt != null) {
            if (parentt.isClickable() && parentt.isCheckable() && parentt.isChecked() != checked) {
                return parentt.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            }
            parentt = parentt.getParent();
        }

        return false;
    }


    /**
     * 屏幕出现滚动的node的时候，使用这个滚动到最顶部
     */
    public void scrollToTop() {
        AccessibilityNodeInfo node = getRootInActiveWindow();
        AccessibilityNodeInfo scrollNode = findScrollableNode(node);

        if (scrollNode != null) {
            if (scrollNode.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD.getId())) {
                scrollToTop();//继续滚动，直到不能再往上滚动
            }
        }
    }

    /**
     * 往下滚动一屏
     *
     * @return 滚动成功
     */
    public boolean scrollDown() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AccessibilityNodeInfo node = getRootInActiveWindow();
        AccessibilityNodeInfo scrollNode = findScrollableNode(node);

        if (scrollNode != null) {
            return scrollNode.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD.getId());
        }

        return false;
    }

    /**
     * 根据内容定位节点
     */
    public AccessibilityNodeInfo findNodeByText(String text) {

        return findNodeByTextWithScroll(text, false);
    }

    /**
     * 根据内容查找node,当前屏幕没找到时滚动后继续查找
     *
     * @param nodeText       java.lang.string
     * @param shouldScrolled 是否滚动过
     * @return
     */
    public AccessibilityNodeInfo findNodeByTextWithScroll(String nodeText, boolean shouldScrolled) {
        Log.e("BaseAccessibilityService", ">>> 准备找" + "<<<" + nodeText);
        // 找view是否存在 且已加载完成
        AccessibilityNodeInfo rootNode = getRootInActiveWindow();
        if (rootNode != null) {
            List<AccessibilityNodeInfo> nodeInfos =
                    rootNode.findAccessibilityNodeInfosByText(nodeText);
            if (nodeInfos != null && !nodeInfos.isEmpty()) {
                for (AccessibilityNodeInfo nodeInfo : nodeInfos) {
                    //区分一下是ta
                    if (nodeInfo == null) {
                        continue;
                    }
                    if (TextUtils.equals(nodeText, nodeInfo.getText())) {
                        Log.e("BaseAccessibilityService", ">>>找到了" + "<<<" + nodeInfo.getText());
                        return nodeInfo;
                    }
                }

            } else {
                Log.e("BaseAccessibilityService", ">>> 没找到该节点,准备滚动屏幕！" + "<<<");
            }

            // The search only moves downward: it scrolls one screen, waits 1 s and retries until
            // scrollDown fails. Nodes above the starting position are not seen unless the list was
            // scrolled to the top first.
            boolean scrollResult = scrollDown();
            if (scrollResult) {
                SystemClock.sleep(1000);
                Log.e("BaseAccessibilityService", ">>> 当前屏幕没找到,启动递归滚动寻找" + "<<<");
                return findNodeByTextWithScroll(nodeText, shouldScrolled);
            }

            Log.e("BaseAccessibilityService", ">>> 滚到底部都没找到！要么扩展try匹配，要么少滚动到顶部这个动作，要么代码执行的太快了" + "<<<");
        } else {
            Log.e("BaseAccessibilityService", ">>> 出问题了！" + "<<<");
        }

        return null;
    }

    /**
     * 根据id查找节点，可滚动
     *
     * @param id
     * @return node
     */
    public AccessibilityNodeInfo findNodeById(String id) {
        Log.e("BaseAccessibilityService", ">>> 准备找id" + "<<<" + id);
        // 找view是否存在 且已加载完成
        AccessibilityNodeInfo rootNode = getRootInActiveWindow();
        if (rootNode != null) {
            // The id is matched as a full resource id. The first non-null result is returned
            // without checking its text.
            List<AccessibilityNodeInfo> nodeInfos =
                    rootNode.findAccessibilityNodeInfosByViewId(id);
            if (nodeInfos != null && !nodeInfos.isEmpty()) {
                for (AccessibilityNodeInfo nodeInfo : nodeInfos) {
                    //区分一下是ta
                    if (nodeInfo == null) {
                        continue;
                    }
                    Log.e("BaseAccessibilityService", ">>>找到了" + "<<<" + nodeInfo.getText());
                    return nodeInfo;
                }

            } else {
                Log.e("BaseAccessibilityService", ">>> 没找到该节点,准备滚动屏幕！" + "<<<");
            }

            boolean scrollResult = scrollDown();
            if (scrollResult) {
                SystemClock.sleep(1000);
                Log.e("BaseAccessibilityService", ">>> 当前屏幕没找到,启动递归滚动寻找" + "<<<");
                return findNodeById(id);
            }

            Log.e("BaseAccessibilityService", ">>> 滚到底部都没找到！要么扩展try匹配，要么少滚动到顶部这个动作，要么代码执行的太快了" + "<<<");
        } else {
            Log.e("BaseAccessibilityService", ">>> 出问题了！" + "<<<");
        }

        return null;
    }


    /**
     * 根据位置定位屏幕右上角、宽度较小的控件
     *
     * @param autoSettingSwitchId
     * @return
     */
    public AccessibilityNodeInfo findNodeByLocation(String autoSettingSwitchId) {

        boolean shouldNodeTop, shouldNodeRight, shouldMatchViewWidth;
        if (!"1".equals(autoSettingSwitchId)) {
            return null;
        }
        //find node
        AccessibilityNodeInfo rootInfo = getRootInActiveWindow();
        Deque<AccessibilityNodeInfo> deque = new ArrayDeque<>();
        deque.add(rootInfo);

        while (!deque.isEmpty()) {
            final AccessibilityNodeInfo node = deque.removeFirst();
            node.getBoundsInScreen(nodeBounds);
            int statusBarHeight = RomUtil.getDimenPixelSize(BaseCleanApplication.getApplication().getResources(), "status_bar_height");
            int screenWidth = DensityUtils.getScreenWidth(BaseCleanApplication.getApplication());
            shouldNodeTop = nodeBounds.top >= statusBarHeight && nodeBounds.top < statusBarHeight + DensityUtils.dip2px(BaseCleanApplication.getApplication(), topMarginDp);
            shouldNodeRight = screenWidth - nodeBounds.right < DensityUtils.dip2px(BaseCleanApplication.getApplication(), rightMarginDp);
            shouldMatchViewWidth = nodeBounds.right - nodeBounds.left < screenWidth / 4;
            Log.e("BaseAccessibilityService", "findViewByLocation: statusBarHeight:" + statusBarHeight + ",rectIt:" + nodeBounds + ",isTop:" + shouldNodeTop + ",isRight:" + shouldNodeRight + ",isMatchViewWidth:" + shouldMatchViewWidth);
            if (shouldNodeTop && shouldNodeRight && shouldMatchViewWidth) {
                //命中了view
                return node;
            }

            for (int i = 0; i < node.getChildCount(); i++) {
                if (node.getChild(i) != null) {
                    deque.addLast(node.getChild(i));
                }
            }
        }


        return null;
    }

    public boolean performSwitchClick(AccessibilityNodeInfo clickableNode, boolean opened, boolean checkBoxToo) {
        AccessibilityNodeInfo rootWindow = getRootInActiveWindow();
        AccessibilityNodeInfo switchInfo = findMatchingSwitch(rootWindow, clickableNode, checkBoxToo);

        if (switchInfo != null) {
            Log.d("BaseAccessibilityService", "performViewClick switchInfo:" + clickableNode.getText() + (opened ? "开启" : "关闭"));
            // True means a switch was found, not that it was clicked. A switch already in the
            // wanted state is left alone and still returns true.
            if (switchInfo.isChecked() != opened) {
                if (RomUtil.isFuntouchSpecialVersion()) {
                    //vivo手机需要特殊处理switch点击的问题
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //switch不可点击时用手势滑动
                        if (switchInfo.isClickable()) {
                            clickNode(switchInfo);
                        } else {
                            swipeNodeEdge(switchInfo, opened);
                        }
                    } else {
                        //7.0以下不支持手势，只能点击
                        Log.d("BaseAccessibilityService", "7.0以下vivo手机 switchInfo:" + switchInfo);
                        clickNode(switchInfo);
                    }
                } else {
                    clickNode(switchInfo);
                }

            }
            return true;
        } else {
            return false;
        }
    }


    private AccessibilityNodeInfo findScrollableNode(AccessibilityNodeInfo node) {
        if (node == null) {
            return null;
        }

        Deque<AccessibilityNodeInfo> deque = new ArrayDeque<>();
        deque.add(node);

        while (!deque.isEmpty()) {
            AccessibilityNodeInfo node1 = deque.removeFirst();
            // Only nodes that offer scroll-forward count. A list already at its end, which offers
            // only scroll-backward, is not found.
            if (node1.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD)) {
                return node1;
            }

            for (int i = 0; i < node1.getChildCount(); i++) {
                if (node1.getChild(i) != null) {
                    deque.addLast(node1.getChild(i));
                }
            }
        }

        return null;
    }

    /**
     * 根据页面上其他元素定位开启的switch
     *
     * @param rootNode    start root
     * @param clickedView 定位参照View
     * @param checkBoxToo 是否也把CheckBox当作switch匹配
     * @return
     */
    private AccessibilityNodeInfo findMatchingSwitch(AccessibilityNodeInfo rootNode, AccessibilityNodeInfo clickedView, boolean checkBoxToo) {

        AccessibilityNodeInfo matchNode = null;

        clickedView.getBoundsInScreen(referenceBounds);
        Deque<AccessibilityNodeInfo> deque = new ArrayDeque<>();
        deque.add(rootNode);

        while (!deque.isEmpty()) {
            AccessibilityNodeInfo node = deque.removeFirst();
            //switch是否匹配到
            boolean matchResult = true;

            boolean isSwitch;
            if (checkBoxToo) {

                isSwitch = node.getClassName().equals("android.widget.Switch")
                        || node.getClassName().equals("android.widget.RadioButton")
                        || node.getClassName().equals("android.widget.CheckBox");
            } else {
                // On the special ROM every node is a candidate whatever its class. Only the
                // position and width test below narrows them down, so the reference node itself
                // can match if it is narrow and near the right edge.
                isSwitch = isSpecialRom();
                if (!isSwitch) {
                    isSwitch = node.getClassName().equals("android.widget.Switch")
                            || node.getClassName().equals("android.widget.RadioButton");
                }

            }
            if (isSwitch) {
                node.getBoundsInScreen(nodeBounds);

                Log.e("BaseAccessibilityService", "等待匹配->" + node.getText() + ",node:" + node + "," + referenceBounds.bottom + "," + nodeBounds.bottom + ",theadthold->" +
                        DensityUtils.dip2px(BaseCleanApplication.getApplication(), matchThresholdDp));
                // A switch matches when its bottom or top edge is within 25dp of the reference
                // node's. At 3 px/dp the limit is 75 px, so a reference bottom of 500 and a switch
                // bottom of 540 match (40 < 75).
                boolean heightMatchResult = Math.abs(referenceBounds.bottom - nodeBounds.bottom) < DensityUtils.dip2px(BaseCleanApplication.getApplication(), matchThresholdDp)
                        || Math.abs(referenceBounds.top - nodeBounds.top) < DensityUtils.dip2px(BaseCleanApplication.getApplication(), matchThresholdDp);
                //特殊ROM上还要求switch靠近屏幕右侧且宽度较小
                if (isSpecialRom()) {

                    int screenWidth = DensityUtils.getScreenWidth(BaseCleanApplication.getApplication());
                    boolean shouldNodeRight = screenWidth - nodeBounds.right < DensityUtils.dip2px(BaseCleanApplication.getApplication(), rightMarginDp);
                    boolean shouldMatchViewWidth = nodeBounds.right - nodeBounds.left < screenWidth / 4;
                    matchResult = shouldNodeRight && shouldMatchViewWidth;
                }
                Log.e("BaseAccessibilityService", "matchResult->" + matchResult + "," + heightMatchResult);
                if (heightMatchResult && matchResult) {
                    matchNode = node;
                    Log.e("BaseAccessibilityService", "命中switch->" + referenceBounds.bottom + "," + nodeBounds.bottom + "||" + referenceBounds.top + "," + nodeBounds.top);
                    break;
                }

            }
            for (int i = 0; i < node.getChildCount(); i++) {
                if (node.getChild(i) != null) {
                    deque.addLast(node.getChild(i));
                }
            }

        }


        return matchNode;
    }

    private boolean isSpecialRom() {

        if (RomUtil.isFuntouchSpecialVersion()) {
            return true;
        } else {
            return false;
        }

    }


}
