/*
 * Renders ExtendPropShowTag into a mock page and checks the HTML it writes for one property
 * definition and its saved value. render() wires the tag to a fresh MockPageContext with sequence
 * number 1, runs doStartTag, flushes the page writer and reads what reached the mock response.
 */
package com.melrolix.marketplat.base.extprop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

import com.melrolix.marketplat.base.dto.TYxAcExtpropDTO;
import com.melrolix.marketplat.base.dto.TYxAcExtpropFileDTO;
import com.melrolix.marketplat.base.dto.TYxExtpropConfigDTO;
import com.melrolix.marketplat.base.extprop.showtag.ExtendPropShowTag;

public class ExtendPropShowTagTest {

	@Test
	public void rendersASelectWithTheSavedValueChosen() throws Exception {
		TYxExtpropConfigDTO config = new TYxExtpropConfigDTO();
		config.setId("colour");
		config.setCondName("Colour");
		config.setCondType("text");
		config.setShowType("sel");
		// Options are JSON pairs of a label (key) and a stored value (value), so the saved b
		// should select the option labelled Blue.
		config.setCondOptions("{\"content\":[{\"key\":\"Red\",\"value\":\"r\"},{\"key\":\"Blue\",\"value\":\"b\"}]}");
		TYxAcExtpropDTO saved = new TYxAcExtpropDTO();
		saved.setId("v1");
		saved.setPropValue("b");

		String html = render(config, saved, "edit");
		// Field names carry the sequence number from setSeqnum, here 1, before the @YX_AC_EXTPROP
		// suffix.
		assertTrue(html, html.contains("<select name=\"PROP_VALUE_1@YX_AC_EXTPROP\">"));
		assertTrue(html, html.contains("<option value=\"b\" selected>Blue</option>"));
		assertTrue(html, html.contains("<option value=\"r\">Red</option>"));
		// The form also carries the definition ID and the saved row's ID, each under its numbered
		// field name.
		assertTrue(html, html.contains("name=\"COND_CODE_1@YX_AC_EXTPROP\" value=\"colour\""));
		assertTrue(html, html.contains("name=\"EXP_ID_1@YX_AC_EXTPROP\" value=\"v1\""));
	}

	@Test
	public void aFileValueWithoutAPathShowsNoLink() throws Exception {
		TYxExtpropConfigDTO config = new TYxExtpropConfigDTO();
		config.setId("picture");
		config.setCondName("Picture");
		config.setCondType("img");
		config.setShowType("file");
		TYxAcExtpropDTO saved = new TYxAcExtpropDTO();
		// The file object has no save path, so neither edit nor view mode may link to it.
		saved.setFile(new TYxAcExtpropFileDTO());
		assertFalse(render(config, saved, "edit").contains("<a href"));
		assertFalse(render(config, saved, "view").contains("<a href"));
	}

	private String render(TYxExtpropConfigDTO config, TYxAcExtpropDTO saved, String viewType) throws Exception {
		MockPageContext page = new MockPageContext(new MockServletContext());
		ExtendPropShowTag tag = new ExtendPropShowTag();
		tag.setPageContext(page);
		tag.setConfig(config);
		tag.setExtendProp(saved);
		tag.setSeqnum(1);
		tag.setViewType(viewType);
		tag.doStartTag();
		// Flushing moves the writer's buffered output into the mock response; before the flush,
		// the content read below could be incomplete.
		page.getOut().flush();
		return ((MockHttpServletResponse) page.getResponse()).getContentAsString();
	}
}
