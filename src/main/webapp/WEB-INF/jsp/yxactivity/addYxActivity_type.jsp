<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<%-- The extended-property fields of activity type activityTypeId with the values of activity ac_Id; the add
     page loads them into its form (view=view shows them read-only). --%>
<input type="hidden" name="extendPropLength" value="${fn:length(extPropList)}">
<c:forEach items="${extPropList}" var="c" varStatus="s">
  <div><mp:extendPropShow config="${c}" extendProp="${extPropValMap[c.id]}" seqnum="${s.index}" viewType="${view == 'view' ? 'view' : 'edit'}"/></div>
</c:forEach>
