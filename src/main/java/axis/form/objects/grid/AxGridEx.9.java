package axis.form.objects.grid;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;

import axis.common.AxisColor;
import axis.common.AxisFont;
import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.common.util.axImageManager;
import axis.form.util.ObjectUtils;
import java.util.ArrayList;

/**
 * grid 그리는 부분
 */
public class AxGridEx extends AxBaseGrid {
	private float m_nHeadHeight = 0;
	private float m_nRowHeight = 0;
	private boolean m_bMultiLine = false;

	private ArrayList<Integer> m_arrMultiLineCount = null;

	private class axGridView extends AxGridView {

		/**
		 * 컬럼 속성으로 컬럼 정보(m_arrColumnInfo)와 정렬 정보 문자열을 구성한다.
		 */
		private void setColumnInfo(fmProperties.foLayoutProperties prop) {
			for (int i = 0; i < m_nColumnCount; i++) {
				m_arrColumnInfo[i] = null;
				m_arrColumnInfo[i] = new AxGridColumnInfo();			
			}			

			int nDisplayLine = 0;
			int nDisplayColumn = 0;
			int nDisplayHorScrollColumnWidth = 0;
			int nLeft = 0;

			for (int i = 0; i < m_nColumnCount; i++) {
				// The order entry is built before bVisible is set below, so it always reflects the
				// fresh AxGridColumnInfo default, not the column's property bits.
				m_strGridOrderInfo += m_hashColumnOrderIndex.get(i) + ":";
				m_strGridOrderInfo += prop.m_item.get(i).m_head + ":";
				if(m_arrColumnInfo[i].bVisible) {
					m_strGridOrderInfo += 1;
				} else {
					m_strGridOrderInfo += 0;
				}
				if (i < m_nColumnCount - 1) {
					m_strGridOrderInfo += ",";
				}

				m_arrSort[i] = -1;
				m_arrHeaderSort[i] = '2';

				m_arrColumnInfo[i].prop = prop.m_item.get(i);
				m_arrColumnInfo[i].strHead = prop.m_item.get(i).m_head;
				m_arrColumnInfo[i].nHeadBackColor = (int) AxisColor.getColor(
						prop.m_item.get(i).m_hPaintColor, prop.m_alpha);
				m_arrColumnInfo[i].nHeadTextColor = (int) AxisColor.getColor(
						prop.m_item.get(i).m_hTextColor, prop.m_alpha);
				// 0x2: 보이기, 0x800: 크기 조절
				m_arrColumnInfo[i].bVisible = (prop.m_item.get(i).m_properties & 2L) > 0 ? true : false;
				m_arrColumnInfo[i].bResize = (prop.m_item.get(i).m_properties & 0x800L) > 0 ? true : false;
				m_arrColumnInfo[i].nDataFontStyle = prop.m_item.get(i).m_fontStyle;
				m_arrColumnInfo[i].nHeadFontStyle = prop.m_fontStyle;
				m_arrColumnInfo[i].strHeadImage = prop.m_item.get(i).m_optionImage;
				m_arrColumnInfo[i].drawableHeadImage = axImageManager.getImage(m_context, prop.m_sdHome, m_arrColumnInfo[i].strHeadImage);
				m_arrColumnInfo[i].rectInset = ObjectUtils.getInsets(prop.m_item.get(i).m_Margin);
				
				if(m_arrColumnInfo[i].rectInset == null) {
					m_arrColumnInfo[i].rectInset = m_RectInsets;
				}
				
				// 사용자 정의 셀: m_domino에 axis.form.customs 아래 클래스 이름이 들어옴
				if(prop.m_item.get(i).m_cellKind == 4 &&
						ObjectUtils.isStringExist(prop.m_item.get(i).m_domino)) {					
					// If the custom class or its (Context, foLayoutProperties, Rect) constructor
					// is missing, the cell kind falls back to 0 so the column is drawn as a plain
					// cell.
					try {
						m_arrColumnInfo[i].customObjectConstructor = Class.forName("axis.form.customs."+prop.m_item.get(i).m_domino.trim()).
								getConstructor(new Class[] { Context.class, fmProperties.foLayoutProperties.class, Rect.class });
						
					} catch (NoSuchMethodException e) {
						Log.w("Axis", "axGridEx setColumnInfo NoSuchMethodException");
						prop.m_item.get(i).m_cellKind = 0;
					} catch (ClassNotFoundException e) {
						Log.w("Axis", "axGridEx setColumnInfo ClassNotFoundException");
						prop.m_item.get(i).m_cellKind = 0;
					}										
				}													

				m_arrColumnInfo[i].fHeadHeight = m_nHeadHeight;
				m_arrColumnInfo[i].fCellHeight = m_nRowHeight;
				m_arrColumnInfo[i].fFontSize = AxisFont.getInstance()
						.getFontSizePixelsFromPoints(
								prop.m_item.get(i).m_fontSize);
				// A non-positive column font size falls back to the grid's font size.
				if (m_arrColumnInfo[i].fFontSize <= 0) {
					m_arrColumnInfo[i].fFontSize = m_nFontSize;
				}

				if (prop.m_item.get(i).m_cellKind == 9
						|| prop.m_item.get(i).m_cellKind == 10) {
					// 차트 셀: 필드 수 4개는 기본, 5개는 전일 사용, 6개는 상하한가 사용
					String chartInfo = prop.m_item.get(i).m_domino;
					if (chartInfo != null && chartInfo.length() > 0) {
						// Field numbers are 1-based in the property and stored 0-based, e.g.
						// "1,2,3,4" becomes {0,1,2,3}. A count other than 4, 5 or 6 leaves the
						// array zero-filled and the flags unchanged.
						String twoDepart[] = chartInfo.split(",");
						m_arrColumnInfo[i].arrChartData = new int[twoDepart.length];
						if (twoDepart.length == 4) {
							m_arrColumnInfo[i].bUseLastDay = false;
							m_arrColumnInfo[i].bUseLimitPrice = false;
							for (int j = 0; j < twoDepart.length; j++) {
								m_arrColumnInfo[i].arrChartData[j] = Integer.parseInt(twoDepart[j]) - 1;
							}
						} else if (twoDepart.length == 5) {
							m_arrColumnInfo[i].bUseLastDay = true;
							m_arrColumnInfo[i].bUseLimitPrice = false;
							for (int j = 0; j < twoDepart.length; j++) {
								m_arrColumnInfo[i].arrChartData[j] = Integer.parseInt(twoDepart[j]) - 1;
							}
						} else if (twoDepart.length == 6) {
							m_arrColumnInfo[i].bUseLastDay = false;
							m_arrColumnInfo[i].bUseLimitPrice = true;
							for (int j = 0; j < twoDepart.length; j++) {
								m_arrColumnInfo[i].arrChartData[j] = Integer.parseInt(twoDepart[j]) - 1;
							}
						}
					}
				} else {
					// For other cells, m_domino names another column; the link is stored both ways
					// and only the first match is used.
					String strDomino = prop.m_item.get(i).m_domino;
					if (ObjectUtils.isStringExist(strDomino)) {
						for (int j = 0; j < m_nColumnCount; j++) {
							if (i == j)
								continue;
							String strName = prop.m_item.get(j).m_name;
							if (strDomino.equals(strName)) {
								m_arrColumnInfo[j].nDominoTo = i;
								m_arrColumnInfo[i].nDominoFrom = j;
								break;
							}
						}
					}
				}

				m_arrColumnInfo[i].fWidth = AxisLayout.sharedLayout()
						.convertToWidth(m_arrColumnInfo[i].prop.m_rect.width());

				// nTopCount is the display line index this column belongs to, taken before the
				// line break check below.
				m_arrColumnInfo[i].nTopCount = nDisplayLine;

				// A zero width hides the column even when its visibility bit is set.
				if (m_arrColumnInfo[i].fWidth == 0) {
					m_arrColumnInfo[i].bVisible = false;
				}

				// Once the fixed columns of a line are placed, left offsets restart at 0 so the
				// scrolling columns are positioned relative to the scroll area.
				if (nDisplayColumn == m_nFixedColumn) {
					nLeft = 0;
				}
				m_arrColumnInfo[i].fLeft = AxisLayout.sharedLayout()
						.convertToWidth(nLeft);

				if (m_arrColumnInfo[i].bVisible) {
					nLeft += m_arrColumnInfo[i].prop.m_rect.width();
					nDisplayColumn++;
				}

				// The scroll start X keeps the widest fixed-column block over all lines, so every
				// line's scroll area begins after it.
				if (nDisplayColumn == m_nFixedColumn) {
					int nHorScrollStartX = (int) AxisLayout.sharedLayout()
							.convertToWidth(nLeft);

					if (m_nFixedColumn > 0 && nDisplayColumn == m_nFixedColumn) {
						if (nHorScrollStartX > m_nHorScrollStartX) {
							m_nHorScrollStartX = nHorScrollStartX;
						}
					}
				} else if (nDisplayColumn > m_nFixedColumn) {
					m_arrColumnInfo[i].bHorizontalScroll = true;
					if (m_arrColumnInfo[i].bVisible) {
						nDisplayHorScrollColumnWidth += m_arrColumnInfo[i].prop.m_rect
								.width();
					}
				}

				// A line ends at the last column or, in multi-line mode, at a column with
				// attribute bit 0x10; the per-line visible count is recorded and the counters
				// reset for the next line.
				if (i == m_nColumnCount - 1 || (m_bMultiLine && (m_arrColumnInfo[i].prop.m_attribute & 0x10L) > 0)) {
					// MultiLine
					if (m_arrMultiLineCount == null) {
						m_arrMultiLineCount = new ArrayList<Integer>();
					}
					// The container width is the maximum of all lines' scroll widths, converted
					// once from layout units.
					if (nDisplayHorScrollColumnWidth > m_nHorScrollContainerWidth) {
						m_nHorScrollContainerWidth = (int) AxisLayout
								.sharedLayout().convertToWidth(
										nDisplayHorScrollColumnWidth);
					}
					m_arrMultiLineCount.add(nDisplayColumn);
					nDisplayLine++;
					nDisplayHorScrollColumnWidth = 0;
					nDisplayColumn = nLeft = 0;
				}

				String strBackImage = prop.m_item.get(i).m_backImage;
				m_arrColumnInfo[i].drawableNormal = axImageManager.getImage(
						m_context, prop.m_sdHome, strBackImage);

				// Without a back image, check cells use the platform checkbox drawables and button
				// cells (2, 3) use default nine-patches tinted with the column paint color.
				if (m_arrColumnInfo[i].drawableNormal == null) {
					// 기본 버튼 drawable

					switch (m_arrColumnInfo[i].prop.m_cellKind) {
					case 1:
						m_arrColumnInfo[i].drawableNormal = m_context
								.getResources()
								.getDrawable(
										android.R.drawable.checkbox_off_background);
						m_arrColumnInfo[i].drawableDown = m_context
								.getResources()
								.getDrawable(
										android.R.drawable.checkbox_on_background);
						m_arrColumnInfo[i].drawableDisable = m_context
								.getResources()
								.getDrawable(
										android.R.drawable.checkbox_off_background);
						break;
					case 2:
					case 3: {
						m_arrColumnInfo[i].drawableNormal = axImageManager.getImage(m_context, prop.m_sdHome, "default/btn_default.9.png");
						m_arrColumnInfo[i].drawableDown = axImageManager.getImage(m_context, prop.m_sdHome, "default/btn_default_dn.9.png");
						m_arrColumnInfo[i].drawableDisable = axImageManager.getImage(m_context, prop.m_sdHome, "default/btn_default_ds.9.png");
						{
							m_arrColumnInfo[i].drawableNormal.setColorFilter((int) AxisColor.getColor(m_arrColumnInfo[i].prop.m_paintColor, m_Prop.m_alpha), PorterDuff.Mode.MULTIPLY);
							m_arrColumnInfo[i].drawableDown.setColorFilter(	(int) AxisColor.getColor(m_arrColumnInfo[i].prop.m_paintColor, m_Prop.m_alpha), PorterDuff.Mode.MULTIPLY);
							m_arrColumnInfo[i].drawableDisable.setColorFilter(	(int) AxisColor.getColor(m_arrColumnInfo[i].prop.m_paintColor, m_Prop.m_alpha), PorterDuff.Mode.MULTIPLY);
						}
					}
						break;
					}
				} else {
					// 눌려진 버튼과 비활성화 버튼 추가
					if (strBackImage.contains(".9.png")) {
						m_arrColumnInfo[i].drawableDown = axImageManager
								.getImage(
										m_context,
										prop.m_sdHome,
										strBackImage
												.substring(
														0,
														strBackImage.length() - 6)
												+ "_dn.9.png");
						m_arrColumnInfo[i].drawableDisable = axImageManager
								.getImage(
										m_context,
										prop.m_sdHome,
										strBackImage
												.substring(
														0,
														strBackImage.length() - 6)
												+ "_ds.9.png");
					} else {
						m_arrColumnInfo[i].drawableDown = axImageManager
								.getImage(
										m_context,
										prop.m_sdHome,
										strBackImage
												.substring(
														0,
														strBackImage.length() - 4)
												+ "_dn.png");
						m_arrColumnInfo[i].drawableDisable = axImageManager
								.getImage(
										m_context,
										prop.m_sdHome,
										strBackImage
												.substring(
														0,
														strBackImage.length() - 4)
												+ "_ds.png");
					}

					// Missing pressed or disabled images reuse the normal image so later drawing
					// needs no null checks.
					if (m_arrColumnInfo[i].drawableDown == null) {
						m_arrColumnInfo[i].drawableDown = m_arrColumnInfo[i].drawableNormal;
					}

					if (m_arrColumnInfo[i].drawableDisable == null) {
						m_arrColumnInfo[i].drawableDisable = m_arrColumnInfo[i].drawableNormal;
					}
					
					// The header icon is the header image name with "_icon.png", e.g. "head.png"
					// gives "head_icon.png"; it is only looked up when a back image exists.
					if(ObjectUtils.isStringExist(m_arrColumnInfo[i].strHeadImage)) {
						String iconImageName = "";
						if(m_arrColumnInfo[i].strHeadImage.contains(".9.png")) {
							iconImageName = m_arrColumnInfo[i].strHeadImage
									.substring(
											0,
											m_arrColumnInfo[i].strHeadImage.length() - 6)
									+ "_icon.png";
						} else if(m_arrColumnInfo[i].strHeadImage.trim().length() > 4) {
							iconImageName = m_arrColumnInfo[i].strHeadImage
									.substring(
											0,
											m_arrColumnInfo[i].strHeadImage.length() - 4)
									+ "_icon.png";
						}						
						
						m_arrColumnInfo[i].drawableHeadIconImage = axImageManager.getImage(m_context, prop.m_sdHome, iconImageName);					
					
						if(m_arrColumnInfo[i].drawableHeadIconImage != null) {
							// The icon is scaled to the full header height keeping its aspect
							// ratio and right-aligned, e.g. height 40 and a 20x10 icon give width
							// 80.
							float headImageWidth = m_nHeadTotalHeight*m_arrColumnInfo[i].drawableHeadIconImage.getMinimumWidth()/m_arrColumnInfo[i].drawableHeadIconImage.getMinimumHeight();
							m_arrColumnInfo[i].fHeadIconLeft = m_arrColumnInfo[i].fWidth - headImageWidth;
						}
					}
				}				
			}
		}
	}
}
