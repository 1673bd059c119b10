<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><meta charset="UTF-8"><title>marketplat</title></head><body>
<h1>marketplat</h1>
<p><a href="sso/login">Sign in</a> (the admin screens below need a signed-in user)</p>
<ul>
  <li>Activities: <a href="yxactivity/queryYxActivity.do">list</a>, <a href="yxactivity/beforeAddYxActivity.do">add</a>,
    <a href="yxactivity/queryYxActivity1.do">all</a>, <a href="yxactivity/queryYxActivityVerify.do">approval</a>,
    <a href="yxactivity/queryYxDownActivity.do">approved to go offline</a>,
    <a href="yxactivity/queryYxActivityCheBox.do?typeInput=checkbox">pick activities</a></li>
  <li><a href="yxsystoken/queryYxSysToken.do">Tokens</a></li>
  <li><a href="yxactivitytype/queryYxActivityType.do">Activity types</a></li>
  <li><a href="yxplatform/queryYxPlatform.do">Platforms</a> (and the activity types each platform allows)</li>
  <li><a href="yxsysinterface/queryYxSysInterface.do">System interfaces</a></li>
  <li><a href="yxplatforminterface/queryYxPlatformInterface.do">Platform interfaces</a></li>
  <li><a href="yxacplatform/queryYxAcPlatform.do">Activity-platform links</a></li>
  <li><a href="yxareacodewb/queryYxAreaCodeWb.do">Area codes</a></li>
  <li><a href="yxactivityarea/queryYxActivityArea.do">Activity areas</a></li>
  <li><a href="yxextpropconfig/queryYxExtpropConfig.do">Extended property definitions</a></li>
  <li><a href="yxacextproparea/queryYxAcExtpropArea.do">Extended property display areas</a></li>
  <li><a href="yxacextprop/queryYxAcExtprop.do">Extended property values</a> (and <a href="yxacextprop/testConfig.do">the test page</a>)</li>
  <li><a href="yxacextpropclob/queryYxAcExtpropClob.do">Extended property texts (CLOB)</a></li>
  <li><a href="yxacextpropfile/queryYxAcExtpropFile.do">Extended property files</a></li>
  <li>Admission conditions: <a href="yxpreconditionconfig/queryYxPreconditionConfig.do">rules</a>,
    <a href="yxpreconditionarea/queryYxPreconditionArea.do">rule zones</a>,
    <a href="yxpreconditionpurview/queryYxPlatformPurview.do">area permissions</a>,
    <a href="yxacconditiongroup/queryYxAcConditionGroup.do">condition groups</a>,
    <a href="yxacprecondition/queryYxAcPrecondition.do">condition rows</a>;
    an activity's conditions: yxacprecondition/beforeYxAcPreconditions.do?acId=&lt;activity id&gt;</li>
  <li>Opportunity conditions: <a href="yxacprecondopp/queryYxAcPrecondOppPre.do">conditions</a>,
    <a href="yxacprecondopptype/queryYxAcPrecondOpptype.do">types</a>,
    <a href="yxacpreconddata/queryYxAcPrecondData.do">data rows</a></li>
  <li>Products: <a href="yxproductmng/productListInfo.do">product library</a>,
    pickers (<a href="comproduct/queryBaseProduct.do">base products</a>, <a href="comproduct/queryProduct.do">products</a>,
    <a href="comproduct/queryBaseProductCheBox.do">check boxes</a>), <a href="producttype/queryYxProductType.do">product types</a></li>
  <li>Pages: <a href="yxactemplates/beforeQueryListTemplates.do">page templates</a>,
    <a href="yxactemplates/choseAcListTemplates.do?templateType=aclist">default list template</a>,
    <a href="yxaccontentstyle/queryYxAcContentStyle.do">content styles</a>, <a href="yxaccustomclob/queryYxAcCustomClob.do">custom HTML blocks</a>,
    <a href="yxaccustomdisplay/queryYxAcCustomDisplay.do">custom display areas</a>,
    <a href="yxactivitynew/main.do">template activities</a>, <a href="yxactemplates/showActivityFrom.do?flag=add">start an activity</a>,
    <a href="yxactemplate/listTemplates.do">deployed page templates</a>,
    <a href="yxactemplate/publishActivityToHtml.do?pageSize=6">publish the online activities</a>;
    an activity's product-list page: yxactemplate/beforeEditProductList.do?acId=&lt;activity id&gt;</li>
  <li>Group-buying: the products of a group-buy activity: groupon/acproduct/yxproduct/queryProduct.do?acId=&lt;activity id&gt;;
    <a href="yxacgoorder/queryYxActivityOrder.do">orders</a>; stand-ins: <a href="standin/shop/orders">shop orders</a>,
    <a href="standin/cms">CMS</a></li>
  <li><a href="yxsystimelimit/queryYxSysTimelimit.do">Time limits</a>,
    <a href="yxsystimeassigned/queryYxSysTimeassigned.do">assigned time ranges</a></li>
  <li>Activity user lists: <a href="yxactivityusertarget/queryYxActivityUserTarget.do">target users</a>,
    <a href="yxactivityuserlimited/queryYxActivityUserLimited.do">limited users</a>,
    <a href="yxactivityuserblacklist/queryYxActivityUserBlacklist.do">blacklist</a></li>
</ul>
</body></html>
