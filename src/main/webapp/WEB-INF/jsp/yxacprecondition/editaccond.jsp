<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<html><head><meta charset="UTF-8"><title>Admission conditions</title></head><body>
<h1>Admission conditions of <c:out value="${acDto.acName}"/> (<c:out value="${acDto.id}"/>)</h1>
<c:if test="${not empty msg}"><p><c:out value="${msg}"/></p></c:if>
<c:set var="rootCond" value="${empty rootid ? '-' : rootid}"/>

<h2>Conditions</h2>
<form action="editYxAcPreconditionSimple.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="acId" value="<c:out value='${acDto.id}'/>">
<input type="hidden" name="acType" value="<c:out value='${acDto.tbTYxActivityTypeDTO.acTypeCode}'/>">
Description<br><textarea name="acdescription" rows="3" cols="60"><c:out value="${condMap['s_description'].compareValue}"/></textarea><br>
<label><input type="checkbox" name="isPrecondOpp" value="y" ${empty condMap['s_isprecondppp'] ? '' : 'checked'}> with opportunity conditions</label>
<table>
<c:forEach items="${configList}" var="c">
  <c:set var="condKey">${rootid}_${c.condCode}</c:set>
  <c:set var="typeKey">s_${c.conditionType}</c:set>
  <c:set var="fatherKey">${rootid}_${c.father.condCode}</c:set>
  <tr><th><c:out value="${c.condName}"/></th><td>
  <mp:acPrecondShow config="${c}" condition="${c.conditionType == 'condition' || c.conditionType == 'postcondition' ? condMap[condKey] : condMap[typeKey]}" fatherCond="${condMap[fatherKey]}" fatherCodes="${fatherIds}"/>
  </td></tr>
</c:forEach>
</table>
<input type="hidden" name="actType" value="">
<input type="submit" value="Save">
</form>

<h2>Condition groups</h2>
<%-- each checked rule joins its group; a group's rules are joined by its relation, its subgroups count as one rule --%>
<form action="editYxAcPreconditionAndGroup.do" method="post">
<input type="hidden" name="acId" value="<c:out value='${acDto.id}'/>">
<c:forEach items="${groupList}" var="g" varStatus="s">
  <c:set var="gLevel" value="${g.groupLevel}"/><c:set var="gIndex" value="${s.index}"/><c:set var="gPath" value="${indextreeProp[g.id]}"/>
  <c:set var="gId" value="${g.id}"/><c:set var="gRelation" value="${g.relation}"/>
  <%@ include file="groupBlock.jspf" %>
</c:forEach>
<c:set var="n" value="${fn:length(groupList)}"/>
<c:if test="${n == 0}">
  <c:set var="gLevel" value="0"/><c:set var="gIndex" value="0"/><c:set var="gPath" value="0"/><c:set var="gId" value=""/><c:set var="gRelation" value=""/>
  <%@ include file="groupBlock.jspf" %>
  <c:set var="n" value="1"/>
</c:if>
<p>A new subgroup of the root group:</p>
<c:set var="gLevel" value="1"/><c:set var="gIndex" value="${n}"/><c:set var="gPath" value="0_${n}"/><c:set var="gId" value=""/><c:set var="gRelation" value=""/>
<%@ include file="groupBlock.jspf" %>
<input type="submit" value="Save groups">
</form>
<c:url var="v" value="viewYxAcPreconditions.do"><c:param name="acId" value="${acDto.id}"/></c:url>
<c:url var="l" value="beforeConfigActivityCondsLocal.do"><c:param name="acId" value="${acDto.id}"/></c:url>
<a href="${v}">View</a> <a href="${l}">Local conditions page</a>
</body></html>
