/*
 * Provides a bare form object: an empty Android ViewGroup that lays out no children, with nearly
 * every AxisForm operation a no-op returning 0, null or false. Only visibility, the current rect
 * and the layout properties are kept; the inner view's setProperties reads visibility from the
 * property bits and copies the layout rect, and reload reruns it. free drops all references, after
 * which getView returns null.
 */
package axis.form.objects;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import axis.common.AxisPush;
import axis.common.fmProperties;
import axis.form.define.AxisForm;

import java.util.ArrayList;

public class axObject extends AxisForm
{
    /**
     * Current rect; replaced by the layout rect in setProperties and by setRect.
     */
    private Rect                              m_Rect = null;
    private fmProperties.foLayoutProperties   m_Prop = null;

    private subView                           m_pView = null;
    private boolean                           m_bVisible = true;

    public axObject(Context context, fmProperties.foLayoutProperties pProp, Rect rect)
    {
        super(context, pProp, rect);

        this.m_Prop = pProp;
        this.m_Rect = rect;

        // m_pView is created before setProperties runs because setProperties calls setVisible,
        // which dereferences it; the rect argument is then overwritten by pProp.m_rect.
        this.m_pView = new subView(context);
        this.m_pView.setProperties(pProp);
    }

    /**********************************************************************************************************************************************************/
    // override AxisForm
    @Override
    public View getView()
    {
        return this.m_pView;
    }

    /**
     * Re-applies visibility and rect from the stored properties; does nothing after free.
     */
    @Override
    public void reload()
    {
        if ((this.m_Prop != null) && (this.m_pView != null))
        {
            this.m_pView.setProperties(this.m_Prop);
        }
    }

    @Override
    public void free()
    {
        this.m_Rect = null;
        this.m_Prop = null;

        this.m_pView = null;
    }

    @Override
    public void insert(int row, String strData)
    {

    }

    @Override
    public void remove(int row)
    {

    }

    @Override
    public void refresh()
    {

    }

    @Override
    public void clear()
    {

    }

    @Override
    public void setData(byte[] pData, int packId, int totalId)
    {

    }

    @Override
    public void setData(String strData, boolean bEvent)
    {

    }

    @Override
    public void setTextColor(long color)
    {

    }

    @Override
    public long getTextColor()
    {
        return 0;
    }

    @Override
    public void setEnable(boolean bState)
    {

    }

    /**
     * Always reports disabled, and setEnable ignores its argument, so the enable bit in the
     * properties has no effect.
     */
    @Override
    public boolean isEnable()
    {
        return false;
    }

    /**
     * INVISIBLE rather than GONE keeps the view's layout space; it needs m_pView, so it must not
     * run after free.
     */
    @Override
    public void setVisible(boolean bVisible)
    {
        this.m_bVisible = bVisible;
        this.m_pView.setVisibility(this.m_bVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isVisible()
    {
        return this.m_bVisible;
    }


    @Override
    public void setRect(Rect rect)
    {
        this.m_Rect = rect;
    }

    /**
     * true returns the layout properties' rect, false the current rect, which equals it until
     * setRect is called.
     */
    @Override
    public Rect getRect(boolean bOriginRect)
    {
        if (bOriginRect)
        {
            return this.m_Prop.m_rect;
        }
        return this.m_Rect;
    }

    @Override
    public void setLayout(Rect rect, boolean bVisible)
    {

    }

    @Override
    public String getData()
    {
        return null;
    }

    @Override
    public void setDomino()
    {

    }

    @Override
    public void pushData(String strData)
    {

    }

    @Override
    public void pushItemData(String strData, int row, int col)
    {

    }

    @Override
    public void pushObject(String strTable, ArrayList<AxisPush> pPush, AxisPush pWhere)
    {

    }

    @Override
    public String getItemData(int row, int col)
    {
        return null;
    }

    @Override
    public void setItemData(String strData, int row, int col, boolean bEvent)
    {

    }

    @Override
    public void setAllData(String strData)
    {

    }

    @Override
    public int getGridHeaderLength()
    {
        return 0;
    }

    @Override
    public String getGridHeader()
    {
        return null;
    }

    @Override
    public void setGridHeader(String strData)
    {

    }

    @Override
    public int getRowCount()
    {
        return 0;
    }

    @Override
    public int getValidRowCount()
    {
        return 0;
    }

    @Override
    public int getColCount()
    {
        return 0;
    }

    @Override
    public void timeout(int timeId)
    {

    }

    @Override
    public void setFocus()
    {

    }

    @Override
    public void setBackColor(long color)
    {

    }

    @Override
    public long getBackColor()
    {
        return 0;
    }


    /**
     * Plain ViewGroup used only as a placeholder view; its setProperties writes the outer object's
     * fields.
     */
    private class subView extends ViewGroup
    {
        public subView(Context context)
        {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom)
        {

        }

        /**
         * Masks 2 and 1 are tested exactly: m_properties 0x3 makes the view visible, 0x1 leaves it
         * invisible.
         */
        public void setProperties(fmProperties.foLayoutProperties pProp)
        {
            // bit 2: visible, bit 1: enable
            setVisible((pProp.m_properties & 2L) == 2L);
            setEnable((pProp.m_properties & 1L) == 1L);

            m_Rect = pProp.m_rect;
        }
    }
}
