/*
 * Renders the precondition show tag into a mock page and checks the HTML it writes for checkbox
 * rules. The render helper gives the tag a rule config, an optional saved condition and an
 * optional father condition, runs doStartTag, flushes the page writer and returns the mock
 * response body. One test checks that the saved comparison comes back as the selected option and
 * the saved values as checked boxes, and that the others are left plain. The other checks that an
 * option is disabled unless its father field equals the father condition's value.
 */
package com.melrolix.marketplat.base.precondition;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

import com.melrolix.marketplat.base.dto.TYxAcPreconditionDTO;
import com.melrolix.marketplat.base.dto.TYxPreconditionConfigDTO;
import com.melrolix.marketplat.base.precondition.showtag.AcPrecondShowTag;

public class AcPrecondShowTagTest {

	@Test
	public void rendersTheSavedOperatorAndValuesChosen() throws Exception {
		TYxPreconditionConfigDTO config = new TYxPreconditionConfigDTO();
		config.setId("c2");
		config.setCondCode("city");
		config.setConditionType("condition");
		config.setShowStyle("checkbox");
		config.setAllowCompare("in,notin");
		config.setCondOptions("{\"content\":[{\"key\":\"Beijing\",\"value\":\"bj\"},{\"key\":\"Shanghai\",\"value\":\"sh\"}]}");
		TYxAcPreconditionDTO saved = new TYxAcPreconditionDTO();
		// The saved condition picks notin out of the allowed "in,notin" and checks only sh out of
		// the two options.
		saved.setCompareType("notin");
		saved.setCompareValue("sh");

		String html = render(config, saved, null);
		assertTrue(html, html.contains("<option value=\"notin\" selected>"));
		assertTrue(html, html.contains("<option value=\"in\">"));
		assertTrue(html, html.contains("name=\"compareValue_city_0_0\" value=\"sh\" checked>Shanghai"));
		assertTrue(html, html.contains("name=\"compareValue_city_0_0\" value=\"bj\">Beijing"));
	}

	@Test
	public void aChildOptionIsEnabledOnlyByItsOwnFatherValue() throws Exception {
		TYxPreconditionConfigDTO config = new TYxPreconditionConfigDTO();
		config.setId("c3");
		config.setCondCode("district");
		config.setConditionType("condition");
		config.setShowStyle("checkbox");
		// An empty father config is enough for the tag to compare each option's father field with
		// the father condition's value.
		config.setFather(new TYxPreconditionConfigDTO());
		config.setCondOptions("{\"content\":[{\"key\":\"Haidian\",\"value\":\"hd\",\"father\":\"1\"},{\"key\":\"Pudong\",\"value\":\"pd\",\"father\":\"12\"}]}");
		TYxAcPreconditionDTO father = new TYxAcPreconditionDTO();
		father.setCompareValue("12");

		// Father value 12: Haidian's father 1 differs and is disabled, while Pudong's father 12
		// matches; so 1, though a prefix of 12, is no match.
		String html = render(config, null, father);
		assertTrue(html, html.contains("value=\"hd\" disabled>Haidian"));
		assertTrue(html, html.contains("value=\"pd\">Pudong"));
	}

	private static String render(TYxPreconditionConfigDTO config, TYxAcPreconditionDTO condition,
			TYxAcPreconditionDTO fatherCond) throws Exception {
		MockPageContext page = new MockPageContext(new MockServletContext());
		AcPrecondShowTag tag = new AcPrecondShowTag();
		tag.setPageContext(page);
		tag.setConfig(config);
		tag.setCondition(condition);
		tag.setFatherCond(fatherCond);
		tag.setFatherCodes(",");
		tag.doStartTag();
		// The tag writes through the page's writer; flushing it moves the markup into the mock
		// response so the body can be read.
		page.getOut().flush();
		return ((MockHttpServletResponse) page.getResponse()).getContentAsString();
	}
}
